/*
 * Runnable that delivers a canceled event for a TsmDownloadRequest to the listener's
 * onTsmDataCanceled. The call is skipped when the request or listener is null or when the related
 * Activity is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmDataCanceledNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;

	/**
	 * The worker can be any AbstractContentListWorker; this class only hands it to the callback.
	 */
	TsmDataCanceledNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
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
			request.contentListListener.onTsmDataCanceled(worker, request);
		}
	}
}
