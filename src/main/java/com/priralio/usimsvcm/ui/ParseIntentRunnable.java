package com.priralio.usimsvcm.ui;

import android.content.Intent;

/**
 * Defers handleUseplaceCaller until the runnable is executed rather than when it is created.
 */
class ParseIntentRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;
	private final Intent intent;

	ParseIntentRunnable(WidgetMembershipDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.handleUseplaceCaller(intent);
	}
}
