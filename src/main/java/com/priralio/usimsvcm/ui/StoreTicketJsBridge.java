package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

final class StoreTicketJsBridge {

	final StoreTicketActivity activity;

	StoreTicketJsBridge(final StoreTicketActivity activity) {
		super();
		this.activity = activity;
	}

	@JavascriptInterface
	public void sendComplete(final String memberId, final String orderNum) {
		this.activity.handler.post(new StoreTicketSendCompleteRunnable(this, orderNum, memberId));
	}

}
