/*
 * Opens the app's main screen through the "com.priralio.usimsvcm" action with caller set to
 * WIDGET, then finishes the widget detail activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

class LaunchMainAppRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;

	LaunchMainAppRunnable(WidgetMembershipDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Intent intent = new Intent("com.priralio.usimsvcm");
		intent.putExtra("caller", "WIDGET");
		// With CLEAR_TOP and SINGLE_TOP, an existing instance at the top receives the intent
		// instead of a new one being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
