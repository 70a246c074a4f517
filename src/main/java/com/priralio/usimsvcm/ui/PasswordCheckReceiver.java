package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PasswordCheckReceiver extends BroadcastReceiver {

	final PasswordCheckActivity activity;

	PasswordCheckReceiver(PasswordCheckActivity activity) {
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
