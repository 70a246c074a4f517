/*
 * Loads the push extras from the intent into the activity, then uses the pushVersion and
 * locationType fields set by that call to decide whether to open the push target, follow the extra
 * link, or do nothing.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.text.TextUtils;

class ApplyIntentRunnable implements Runnable {

	final WidgetMembershipDetailActivity activity;
	private final Intent intent;

	ApplyIntentRunnable(WidgetMembershipDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.readPushExtras(intent);

		// Version "1.0" opens the push target whatever locationType holds. Otherwise locationType
		// "1" opens it, "2" follows the extra link, and an empty or other value does nothing.
		if (activity.pushVersion.equals("1.0")) {
			activity.openPushTarget();
		} else if (!TextUtils.isEmpty(activity.locationType)) {
			if (activity.locationType.equals("1")) {
				activity.openPushTarget();
			} else if (activity.locationType.equals("2")) {
				activity.handleExtraLink();
			}
		}
	}
}
