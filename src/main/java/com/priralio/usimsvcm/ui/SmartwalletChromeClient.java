package com.priralio.usimsvcm.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;

class SmartwalletChromeClient extends WebChromeClient {
    /**
     * @see android.webkit.WebChromeClient#onJsAlert(android.webkit.WebView, 
     * java.lang.String, java.lang.String, android.webkit.JsResult)
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
    	CustomDialog messageDialog = new CustomDialog();
		String title = activity.getString(R.string.smswallet_serve_notice_title);
		String buttonTexts = activity.getString(R.string.common_btn_ok);	
        messageDialog.setTypeWithData(100, title, message, buttonTexts);
        messageDialog.setBtnListener(activity);
		messageDialog.show(activity.getSupportFragmentManager(), "ipin_webview_noti");
		activity.pendingJsResult = result;
		
        return true;
    }

    SmartwalletChromeClient(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    final SmartwalletProvisionActivity activity;
}
