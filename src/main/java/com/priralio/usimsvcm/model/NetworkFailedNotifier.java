/*
 * Runnable that delivers a network-failure event for a content list request to the listener's
 * onNetworkFailed. Nothing is delivered if the request or listener is null or if the Activity
 * involved is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class NetworkFailedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final ContentListRequest request;

	NetworkFailedNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
		this.worker = worker;
		this.request = request;
	}

	@Override
	public void run() {
		if (request != null && request.contentListListener != null) {
			// An Activity listener is judged only by its own finishing state, whatever
			// request.getActivity() returns.
			if (request.contentListListener instanceof Activity) {
				if (((Activity)request.contentListListener).isFinishing()) {
					return;
				}
			} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
				return;
			}
			request.contentListListener.onNetworkFailed(worker, request);
		}
	}
}
