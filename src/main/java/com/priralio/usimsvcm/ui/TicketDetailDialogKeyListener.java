package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;

class TicketDetailDialogKeyListener implements DialogInterface.OnKeyListener {

	final TicketDetailActivity activity;
	private final JsResult jsResult;

	TicketDetailDialogKeyListener(final TicketDetailActivity activity, final JsResult jsResult) {
		super();
		this.activity = activity;
		this.jsResult = jsResult;
	}

	@Override
	public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
		// Back key released: cancel the pending JS dialog
		if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.jsResult != null) {
				this.jsResult.cancel();
			}
			dialogInterface.dismiss();
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

}
