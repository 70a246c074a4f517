/*
 * Runnable that delivers a parsing-exception event for a content list request to the listener's
 * onParsingException. It stays silent for a null request or listener and for a finishing Activity.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

class ParsingExceptionNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final ContentListRequest request;

	ParsingExceptionNotifier(final AbstractContentListWorker worker, final ContentListRequest request) {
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
			// Reached only when neither the listener Activity nor the request's Activity is
			// finishing.
			request.contentListListener.onParsingException(worker, request);
		}
	}
}
