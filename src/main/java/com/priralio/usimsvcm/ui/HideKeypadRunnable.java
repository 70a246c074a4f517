/*
 * Hides the soft keyboard through the activity; it is posted to the activity's handler when the
 * web page's JavaScript asks for it.
 */
package com.priralio.usimsvcm.ui;

class HideKeypadRunnable implements Runnable {
    HideKeypadRunnable(MembershipProvisionJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void run() {
        jsBridge.activity.hideKeyboard();
    }
    final MembershipProvisionJsBridge jsBridge;
}
