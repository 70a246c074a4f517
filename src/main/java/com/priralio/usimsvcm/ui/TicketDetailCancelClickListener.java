package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.JsResult;

class TicketDetailCancelClickListener implements View.OnClickListener {

	final TicketDetailActivity activity;
	private final JsResult jsResult;
	private final Dialog dialog;

	TicketDetailCancelClickListener(final TicketDetailActivity activity, final JsResult jsResult, final Dialog dialog) {
		super();
		this.activity = activity;
		this.jsResult = jsResult;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		if (this.jsResult != null) {
			this.jsResult.cancel();
		}
		this.dialog.dismiss();
	}

}
