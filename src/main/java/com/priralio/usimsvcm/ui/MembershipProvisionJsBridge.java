/*
 * Exposes five methods to the web page's JavaScript through @JavascriptInterface. These calls
 * arrive on a WebView thread rather than the thread that owns the views. Each method therefore
 * posts a runnable to the activity's handler instead of touching views itself. The runnables reach
 * the activity through this bridge's activity field.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

import com.priralio.usimsvcm.util.DebugMsg;

final class MembershipProvisionJsBridge {

    final MembershipProvisionActivity activity;

    MembershipProvisionJsBridge(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void SelectAddr(final String data)
    {
        activity.handler.post(new SelectAddressRunnable(this,data));
    }

    @JavascriptInterface
    public void ShowAlert(final String data) {
        activity.handler.post(new ShowAlertRunnable(this,data));
    }

    @JavascriptInterface
    public void HiddenKeypad()
    {
        activity.handler.post(new HideKeypadRunnable(this));
    }

    @JavascriptInterface
    public void CreatMembership(final String data)
    {
        activity.handler.post(new CreateMembershipRunnable(this,data));
    }

    @JavascriptInterface
    public void ShowMembershipTermsDetail(final String parameter, final String title)
    {
        DebugMsg.d( "CHECKS", "parameter : " + parameter );
        DebugMsg.d( "CHECKS", "title : " + title );
        activity.handler.post(new ShowTermsDetailRunnable(this,parameter,title));
    }
}
