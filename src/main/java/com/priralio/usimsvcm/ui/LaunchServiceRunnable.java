/*
 * Opens the app through the "com.priralio.usimsvcm" action with caller NOTI_USEPLACE and the
 * activity's serviceId and serviceName, then finishes the activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

class LaunchServiceRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;

	LaunchServiceRunnable(WidgetMembershipDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Intent intent = new Intent("com.priralio.usimsvcm");
		intent.putExtra("caller", "NOTI_USEPLACE");
		intent.putExtra("serviceId", activity.serviceId);
		intent.putExtra("serviceName", activity.serviceName);
		// These are the same flags as the widget launch, so an existing instance is reused rather
		// than stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
