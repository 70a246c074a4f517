/*
 * Runnable that forwards a network-block event for a content list request to the listener's
 * onNetworkBlock. The same guard as the other content list notifiers applies: a null request or
 * listener, or a finishing Activity, suppresses the call.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class NetworkBlockNotifier implements Runnable {
    /**
     * Passed to the listener as the source of the event.
     */
    final AbstractContentListWorker worker;
    private final ContentListRequest request;

    NetworkBlockNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null && request.contentListListener != null) {
            if (request.contentListListener instanceof Activity) {
                if (((Activity) request.contentListListener).isFinishing()) {
                    return;
                }
            } else if (request.getActivity() != null && request.getActivity().isFinishing()) {
                return;
            }
            request.contentListListener.onNetworkBlock(worker, request);
        }
    }
}
