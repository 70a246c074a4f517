package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Airplane mode and the app-finish broadcast both close the launcher screen.
 */
class RootBroadcastReceiver extends BroadcastReceiver {

	final RootActivity activity;

	RootBroadcastReceiver(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("com.priralio.usimsvcm.action.AIRPLANE_MODE")
				|| action.equals("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH")) {
			activity.finish();
		}
	}
}
