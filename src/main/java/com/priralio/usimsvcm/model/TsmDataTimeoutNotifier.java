/*
 * Runnable that forwards a TSM timeout event for a TsmDownloadRequest to the listener's
 * onTsmDataTimeout. It is skipped for a null request or listener and for a finishing Activity.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmDataTimeoutNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;

	TsmDataTimeoutNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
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
				// A finishing request Activity suppresses the timeout event even though the
				// listener itself is not an Activity.
				return;
			}
			request.contentListListener.onTsmDataTimeout(worker, request);
		}
	}
}
