/*
 * Runnable that reports a failed chip-data request to its listener through onChipDataFailed,
 * passing the worker and request but no result list. If the request or listener is null, or the
 * related Activity is finishing, run() does nothing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ChipDataRequest;

class ChipDataFailedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final ChipDataRequest request;
	ChipDataFailedNotifier(final AbstractContentListWorker worker, final ChipDataRequest request) {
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

			request.contentListListener.onChipDataFailed(worker, request);
		}
	}
}
