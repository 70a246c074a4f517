/*
 * Runnable that tells the request's listener through onListCompleted that a content list request
 * finished. Only the worker and the request are passed, so any result the listener needs must come
 * from those two.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class ListCompletedNotifier implements Runnable {
	final AbstractContentListWorker worker;
    private final ContentListRequest request;

	ListCompletedNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
        this.worker = worker;
        this.request = request;
    }

	@Override
	public void run() {
        if (request != null && request.contentListListener != null) {
            if (request.contentListListener instanceof Activity) {
                if (((Activity)request.contentListListener).isFinishing()) {
                    return;
                }
            } else if (request.getActivity() != null && request.getActivity().isFinishing()) {
                return;
            }
            request.contentListListener.onListCompleted(worker, request);
        }
	}
}
