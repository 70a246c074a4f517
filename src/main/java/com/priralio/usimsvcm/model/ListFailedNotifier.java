/*
 * Runnable that reports a failed content list request to its listener through onListFailed. The
 * call is skipped when the request or listener is null or when the related Activity is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class ListFailedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final ContentListRequest request;

	ListFailedNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
		this.worker = worker;
		this.request = request;
	}

	@Override
	public void run() {
		if (request != null && request.contentListListener != null) {
			if (request.contentListListener instanceof Activity) {
				// Returning here drops this notification, because run() has no other path to the
				// listener.
				if (((Activity)request.contentListListener).isFinishing()) {
					return;
				}
			} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
				return;
			}

			request.contentListListener.onListFailed(worker, request);
		}
	}
}
