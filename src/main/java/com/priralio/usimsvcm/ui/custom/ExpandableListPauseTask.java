package com.priralio.usimsvcm.ui.custom;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * Runs 600 ms after an expandable-list screen paused: if another app came to the front and the
 * password lock is on, the app is marked as gone to the background, so the lock shows on return.
 */
class ExpandableListPauseTask implements Runnable {

	final SmartwalletExpandableListActivity activity;

	ExpandableListPauseTask(SmartwalletExpandableListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (this.activity.isAppInBackground() && this.activity.databaseManager.getPasswordSetting())
		{
			UsimsvcmApplication.setBackGroundState(true);
		}
	}
}
