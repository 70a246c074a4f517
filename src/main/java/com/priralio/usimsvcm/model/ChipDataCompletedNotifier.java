/*
 * Runnable that passes a finished chip-data result and its list to the request's listener through
 * onChipDataCompleted. It does nothing if the request or listener is null, or if the Activity tied
 * to the request is finishing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.ChipDataRequest;

import java.util.ArrayList;

class ChipDataCompletedNotifier implements Runnable {
	final AbstractContentListWorker worker;
	private final ChipDataRequest request;
	/**
	 * Handed to the listener as given, with no checks.
	 */
	private final ArrayList list;

	ChipDataCompletedNotifier(final AbstractContentListWorker worker, final ChipDataRequest request, final ArrayList list) {
		this.worker = worker;
		this.request = request;
		this.list = list;
	}

	@Override
	public void run() {
		if (request != null && request.contentListListener != null) {
			// When the listener is itself an Activity, only that Activity's finishing state
			// counts, and request.getActivity() is not consulted in this branch.
			if (request.contentListListener instanceof Activity) {
				if (((Activity)request.contentListListener).isFinishing()) {
					return;
				}
			} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
				return;
			}

			request.contentListListener.onChipDataCompleted(worker, request, list);
		}
	}
}
