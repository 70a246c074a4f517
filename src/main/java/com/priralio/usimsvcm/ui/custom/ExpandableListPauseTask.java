package com.priralio.usimsvcm.ui.custom;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * Runs 600 ms after an expandable-list screen pauses. When another app is now on top and a
 * password is set, the app is marked as backgrounded so the next resume asks for the password.
 */
class ExpandableListPauseTask implements Runnable {

	final SmartwalletExpandableListActivity activity;

	ExpandableListPauseTask(SmartwalletExpandableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isOtherAppTopmost() && activity.databaseManager.getPasswordSetting()) {
			UsimsvcmApplication.setBackGroundState(true);
		}
	}
}
