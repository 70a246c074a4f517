/*
 * Receives calls from the address search page's JavaScript and passes the chosen address string to
 * AddressSelectRunnable through the activity's handler.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

/**
 * Exposed to the page's JavaScript through the WebView, so the address page can hand its result
 * back to OptionMenuUserInfoSettingActivity.
 */
final class AddressSearchJsInterface {
	final OptionMenuUserInfoSettingActivity activity;

    AddressSearchJsInterface(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * WebView runs bridge methods on its own background thread, so the view changes are posted to
     * the handler rather than done here.
     */
    @JavascriptInterface
    public void SelectAddr(final String data) {
    	// 자바스크립트 콜백
    	activity.handler.post(new AddressSelectRunnable(this, data));
    }
}
