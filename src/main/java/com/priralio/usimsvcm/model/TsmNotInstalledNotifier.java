/*
 * Runnable that reports a not-installed event for a TsmDownloadRequest to the listener's
 * onTsmNotInstalled. It does nothing for a null request or listener, or while the related Activity
 * is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmNotInstalledNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;

	TsmNotInstalledNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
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
			request.contentListListener.onTsmNotInstalled(worker, request);
		}
	}
}
