/*
 * Chrome client for the second membership web view. JavaScript alerts fall through to the default
 * WebChromeClient handling, with no activity dialog.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MembershipDetailWebSecondChromeClient extends WebChromeClient {
    final MembershipDetailWebSecondActivity activity;

    MembershipDetailWebSecondChromeClient(MembershipDetailWebSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
