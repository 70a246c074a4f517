package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * Runs shortly after the intro screen pauses. When the app has gone to the background and a
 * password is set, the next resume asks for the password.
 */
class IntroPauseCheckRunnable implements Runnable {

	final IntroActivity activity;

	IntroPauseCheckRunnable(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isAppInBackground() && activity.databaseManager.getPasswordSetting()) {
			UsimsvcmApplication.setBackGroundState(true);
		}
	}
}
