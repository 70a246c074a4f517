/*
 * Exposes goMePlusPartner to page script. Each call posts a MembershipDetailWebPartnerRunnable
 * carrying the type to the activity's handler, which opens the partner page from the handler's
 * thread.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

import com.priralio.usimsvcm.util.DebugMsg;

final class MembershipDetailWebJsBridge {
    final MembershipDetailWebActivity activity;

    MembershipDetailWebJsBridge(MembershipDetailWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goMePlusPartner(int type) {
        DebugMsg.d("CHECKS", "goMePlusPartner() type : " + type);
        activity.handler.post(new MembershipDetailWebPartnerRunnable(this, type));
    }
}
