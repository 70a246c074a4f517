/*
 * Returns every password dot view of PasswordSettingActivity to the plain bg_password_dot
 * background.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;

class PasswordSettingBackgroundRunnable implements Runnable {
	final PasswordSettingActivity activity;

    PasswordSettingBackgroundRunnable(PasswordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each slot of dotViews must hold a view, since every one is touched.
        for (int i = 0; i < activity.dotViews.length; i++) {
        	activity.dotViews[i].setBackgroundResource(R.drawable.bg_password_dot);
        }
    }
}
