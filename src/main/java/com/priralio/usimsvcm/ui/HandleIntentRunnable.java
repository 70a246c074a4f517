package com.priralio.usimsvcm.ui;

import android.content.Intent;

/**
 * Defers forwardToMain to whichever thread or handler runs this runnable.
 */
class HandleIntentRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;
	private final Intent intent;

	HandleIntentRunnable(WidgetMembershipDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.forwardToMain(intent);
	}
}
