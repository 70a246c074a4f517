/*
 * Turns JavaScript alert and confirm calls from the page into the activity's own dialogs. The
 * pending JsResult is stored on the activity so the dialog can answer the page later.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MembershipDetailWebFirstChromeClient extends WebChromeClient {
    final MembershipDetailWebFirstActivity activity;

    MembershipDetailWebFirstChromeClient(MembershipDetailWebFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.pendingJsResult = result;
        Bundle bundle = new Bundle();
        // The page's message reaches the dialog under the key MESSAGE; the confirm path passes no
        // bundle.
        bundle.putString("MESSAGE", message);
        activity.showAlertDialog("js_alert", bundle);
        // Returning true tells the WebView the call is handled, so the page waits on the stored
        // result instead of showing a default alert.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        super.onJsConfirm(view, url, message, result);

        activity.pendingJsResult = result;
        activity.showAlertDialog("uplus_membership_type_select", null);
        return true;
    }
}
