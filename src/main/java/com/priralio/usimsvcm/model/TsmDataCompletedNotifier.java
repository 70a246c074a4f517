/*
 * Runnable that tells the listener of a TsmDownloadRequest, through onTsmDataCompleted, that the
 * TSM data finished. Only the worker and request are passed, so any parsed data the listener needs
 * comes from those two.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmDataCompletedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;

	TsmDataCompletedNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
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
			request.contentListListener.onTsmDataCompleted(worker, request);
		}
	}
}
