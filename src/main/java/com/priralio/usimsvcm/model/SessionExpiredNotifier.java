/*
 * Runnable that forwards a session-expired event for a content list request to the listener's
 * onSessionExpired, passing along the worker and the request.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class SessionExpiredNotifier implements Runnable {
    final AbstractContentListWorker worker;
    private final ContentListRequest request;

    SessionExpiredNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public void run() {
        // Both null checks are needed: a null request would throw on the field access, and a null
        // listener has nowhere to receive the event.
        if (request != null && request.contentListListener != null) {
            if (request.contentListListener instanceof Activity) {
                if (((Activity) request.contentListListener).isFinishing()) {
                    return;
                }
            } else if (request.getActivity() != null && request.getActivity().isFinishing()) {
                return;
            }
            request.contentListListener.onSessionExpired(worker, request);
        }
    }
}
