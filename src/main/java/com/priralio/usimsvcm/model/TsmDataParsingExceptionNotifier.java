/*
 * Runnable that delivers a TSM parsing-exception event to the listener's
 * onTsmDataParsingException. The same null and Activity-finishing guard as the other TSM notifiers
 * decides whether the call happens.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmDataParsingExceptionNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;

	TsmDataParsingExceptionNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
		this.worker = worker;
		this.request = request;
	}

	@Override
	public void run() {
		if (request != null && request.contentListListener != null) {
			// Checking the listener as an Activity first means its own finishing state overrides
			// whatever request.getActivity() reports.
			if (request.contentListListener instanceof Activity) {
				if (((Activity)request.contentListListener).isFinishing()) {
					return;
				}
			} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
				return;
			}
			request.contentListListener.onTsmDataParsingException(worker, request);
		}
	}
}
