package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

import com.priralio.usimsvcm.util.DebugMsg;

final class MembershipDetailWebFirstJsBridge {
    final MembershipDetailWebFirstActivity activity;

    MembershipDetailWebFirstJsBridge(MembershipDetailWebFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Page script calls this off the main thread, so the work is posted to handler on the
     * activity.
     */
    @JavascriptInterface
    public void goMePlusPartner(int type) {
        DebugMsg.d("CHECKS", "goMePlusPartner() type : " + type);
        activity.handler.post(new MembershipDetailWebFirstPartnerRunnable(this, type));
    }
}
