package com.priralio.usimsvcm.ui.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts the expandable-list screens registered for: airplane mode goes to the screen's
 * listener, and the application finish closes the screen. Other actions are ignored.
 */
class ExpandableListReceiver extends BroadcastReceiver {

	final SmartwalletExpandableListActivity activity;

	ExpandableListReceiver(SmartwalletExpandableListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if ("com.priralio.usimsvcm.action.AIRPLANE_MODE".equals(action))
		{
			activity.onAirplaneModeListener();
		}
		else if ("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH".equals(action))
		{
			activity.finish();
		}
	}
}
