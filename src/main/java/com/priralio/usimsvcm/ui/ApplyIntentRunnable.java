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
		activity.applyIntent(intent);

		// Version "1.0" always shows mode one. Otherwise mode "1" or "2" picks the view, and any
		// other mode changes nothing.
		if (activity.version.equals("1.0")) {
			activity.showModeOne();
		} else if (!TextUtils.isEmpty(activity.mode)) {
			if (activity.mode.equals("1")) {
				activity.showModeOne();
			} else if (activity.mode.equals("2")) {
				activity.showModeTwo();
			}
		}
	}
}
