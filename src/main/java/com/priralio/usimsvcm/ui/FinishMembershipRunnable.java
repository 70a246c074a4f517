/*
 * Starts the activity's pendingIntent, broadcasts the ACTION_FINISH_ALLMEMBERSHIP action, and then
 * finishes this activity, in that order.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

class FinishMembershipRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;

	FinishMembershipRunnable(WidgetMembershipDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(activity.pendingIntent);
		activity.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_FINISH_ALLMEMBERSHIP"));
		activity.finish();
	}
}
