/*
 * Click listener that clears the search field of OptionMenuUserInfoSettingActivity; it starts no
 * search and leaves results as they are.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class UserInfoSearchButtonClickListener implements View.OnClickListener {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoSearchButtonClickListener(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 텍스트 라인 초기화
    	activity.searchInput.setText("");
    }
}
