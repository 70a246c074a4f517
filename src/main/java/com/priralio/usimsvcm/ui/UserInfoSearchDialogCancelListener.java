/*
 * Closes the address dialog and first returns its layouts to the web view state, so dialog 0 opens
 * that way next time.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class UserInfoSearchDialogCancelListener implements View.OnClickListener {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoSearchDialogCancelListener(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// Reverses the switch made in UserInfoPostWebViewClient.onPageFinished.
    	activity.listLayout.setVisibility(View.GONE);
    	activity.webLayout.setVisibility(View.VISIBLE);
    	
    	activity.dismissDialog(0);
    }
}
