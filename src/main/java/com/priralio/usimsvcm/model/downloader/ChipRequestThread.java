/*
 * Worker thread that takes requests from ChipAccessMgr one at a time, sends each request's command
 * and chip data through the CardAccessMgr singleton, and hands the result list to the request's
 * listener. run loops until dequeueRequest returns null or a cancel is seen. cancel and pause run
 * on other threads and share the volatile cancelled flag with run. cancel also calls onCancel on
 * the card manager, but only after run has fetched it.
 */
package com.priralio.usimsvcm.model.downloader;

import java.util.ArrayList;


class ChipRequestThread extends Thread {
    private int command;
    private ArrayList chipData;
    /**
     * Reused across requests: it is cleared before each send, then replaced by the list
     * sendApduForResult returns, and that same list goes to requestChipProcessed.
     */
    private ArrayList response = new ArrayList();
    private DownloadRequest currentRequest;
    private volatile boolean cancelled = false;
    private CardAccessMgr cardAccessMgr;
    private ChipAccessMgr chipAccessMgr;
    public static int instanceCount = 0;

    ChipRequestThread(ChipAccessMgr chipAccessMgr) {
        this.chipAccessMgr = chipAccessMgr;
    }

    private void notifyProcessed(DownloadRequest request) {
        request.listener.requestChipProcessed(request, response);
    }

    private void notifyFailed(DownloadRequest request) {
        request.listener.requestChipFailed(request);
    }

    public void cancel() {
        // The lock makes setting the flag and calling onCancel one step with respect to pause,
        // which locks the same monitor. cardAccessMgr stays null until run has started.
        synchronized (this) {
            cancelled = true;

            if (cardAccessMgr != null) {
                cardAccessMgr.onCancel();
            }
        }

        // Copied to a local so that run replacing or clearing the field cannot change it between
        // the null check and the call.
        DownloadRequest request = currentRequest;
        if (request != null) {
            request.cancel();
        }
    }

    public synchronized void pause() {
        cancelled = true;

        currentRequest.pause();
    }

    @Override
    public void run() {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        setPriority(Thread.MIN_PRIORITY);

        cardAccessMgr = CardAccessMgr.getSingleton();
        cardAccessMgr.onResume();

        while (true) {
            currentRequest = null;
            currentRequest = chipAccessMgr.dequeueRequest(this);

            if (currentRequest == null) {

                break;
            }

            // cancelled is checked before and after the send. A cancelled request gets
            // STATE_CANCELED and requestChipFailed, and the thread stops without taking more
            // requests.
            if (cancelled) {
                currentRequest.state = DownloadRequest.STATE_CANCELED;
                notifyFailed(currentRequest);
                break;
            }

            response.clear();

            command = currentRequest.command;
            chipData = currentRequest.getChipData();

            if (cancelled) {
                currentRequest.state = DownloadRequest.STATE_CANCELED;
                notifyFailed(currentRequest);
                break;
            }

            response = cardAccessMgr.sendApduForResult(command, chipData);

            // The session is closed after every command and before the cancel check, so a request
            // cancelled during the send still closes it.
            cardAccessMgr.sessionClose();

            if (cancelled) {
                currentRequest.state = DownloadRequest.STATE_CANCELED;
                notifyFailed(currentRequest);
                break;
            }

            notifyProcessed(currentRequest);
        }
    }
}
