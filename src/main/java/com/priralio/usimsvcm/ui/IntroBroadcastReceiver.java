package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Airplane mode goes to the activity's listener and the app-finish broadcast closes it. The GCM
 * and screen-on actions it is also registered for need nothing from the intro screen.
 */
class IntroBroadcastReceiver extends BroadcastReceiver {

	final IntroActivity activity;

	IntroBroadcastReceiver(IntroActivity activity) {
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
