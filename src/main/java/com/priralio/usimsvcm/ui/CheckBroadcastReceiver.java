package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Airplane mode and app finish for the lock password check screen.
 */
class CheckBroadcastReceiver extends BroadcastReceiver {

	final SettingLockPasswordCheckActivity activity;

	CheckBroadcastReceiver(SettingLockPasswordCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("com.priralio.usimsvcm.action.AIRPLANE_MODE")) {
			activity.onAirplaneModeListener();
		} else if (action.equals("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH")) {
			activity.finish();
		}
	}
}
