/*
 * Exposes setMyBenefitDetail to page script, which passes a type and a url. The pair is posted to
 * the activity's handler as a MembershipDetailWebSecondRunnable, which decides whether to open it.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

import com.priralio.usimsvcm.util.DebugMsg;

final class MembershipDetailWebSecondJsBridge {
    final MembershipDetailWebSecondActivity activity;

    MembershipDetailWebSecondJsBridge(MembershipDetailWebSecondActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setMyBenefitDetail(int type, String url) {
        DebugMsg.d("CHECKS", "setMyBenefitDetail() type : " + type + ", url : " + url);
        activity.handler.post(new MembershipDetailWebSecondRunnable(this, type, url));
    }
}
