package com.priralio.usimsvcm.model;

import android.app.Activity;

import com.priralio.usimsvcm.model.downloader.KsCreditRequest;

/**
 * Tells the request's listener the outcome of a KS request. Nothing is done when the request or
 * listener is null, or when the listening Activity is finishing.
 */
class KsDataNotifier implements Runnable {
	static final int COMPLETED = 0;
	static final int FAILED = 1;
	static final int NOT_INSTALLED = 2;
	static final int PARSING_EXCEPTION = 3;
	static final int TIMEOUT = 4;
	static final int CANCELED = 5;

	final AbstractContentListWorker worker;
	private final KsCreditRequest request;
	private final int kind;

	KsDataNotifier(final AbstractContentListWorker worker, final KsCreditRequest request, final int kind) {
		this.worker = worker;
		this.request = request;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (request == null || request.contentListListener == null) {
			return;
		}
		if (request.contentListListener instanceof Activity) {
			if (((Activity)request.contentListListener).isFinishing()) {
				return;
			}
		} else if (request.getActivity() != null && request.getActivity().isFinishing()) {
			return;
		}
		switch (kind) {
		case COMPLETED:
			request.contentListListener.onKsDataCompleted(worker, request);
			break;
		case FAILED:
			request.contentListListener.onKsDataFailed(worker, request);
			break;
		case NOT_INSTALLED:
			request.contentListListener.onKsNotInstalled(worker, request);
			break;
		case PARSING_EXCEPTION:
			request.contentListListener.onKsDataParsingException(worker, request);
			break;
		case TIMEOUT:
			request.contentListListener.onKsDataTimeout(worker, request);
			break;
		default:
			request.contentListListener.onKsDataCanceled(worker, request);
			break;
		}
	}
}
