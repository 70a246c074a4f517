package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

final class TicketDetailJsBridge {

	final TicketDetailActivity activity;

	TicketDetailJsBridge(final TicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@JavascriptInterface
	public void sendComplete(final String memberId, final String orderNum) {
		this.activity.handler.post(new TicketDetailSendCompleteRunnable(this, orderNum, memberId));
	}

}
