package com.priralio.usimsvcm.ui.sns.facebook.core;

import android.content.Context;
import android.webkit.CookieManager;

public final class Util {

    private Util() {
    }

    /**
     * Drops the cookies the SNS login pages left in the WebView, so the next login starts signed
     * out.
     */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
