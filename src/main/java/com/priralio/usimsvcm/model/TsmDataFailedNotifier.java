/*
 * Runnable that reports a failed TsmDownloadRequest to its listener through onTsmDataFailed.
 * Nothing happens for a null request or listener, or while the Activity involved is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

class TsmDataFailedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final TsmDownloadRequest request;
	
	TsmDataFailedNotifier(final AbstractContentListWorker worker, final TsmDownloadRequest request) {
		this.worker = worker;
		this.request = request;
	}
	
	@Override
	public void run() {
		// Without a request or listener there is no target, so the event is dropped silently.
		if (request != null && request.contentListListener != null) {
			if (request.contentListListener instanceof Activity) {
				if (((Activity)request.contentListListener).isFinishing()) {
					return;
				}
			} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
				return;
			}
			
			request.contentListListener.onTsmDataFailed(worker, request);
		}
	}
}
