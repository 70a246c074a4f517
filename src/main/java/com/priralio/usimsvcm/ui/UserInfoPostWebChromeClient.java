/*
 * Opens the loading dialog while the address page in OptionMenuUserInfoSettingActivity's WebView
 * starts loading.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

class UserInfoPostWebChromeClient extends WebChromeClient {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoPostWebChromeClient(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Can fire more than once per load, for example at 0 and at 10, and each such call reaches
        // showProgressDialog.
        if (newProgress <= 10) {
            // 진행률이 10% 이하일 때 동작한다.
        	ProgressDialogUtility.showProgressDialog(activity, activity.cancelListener, activity.getResources().getString(R.string.str_loading));
        }
    }
}
