/*
 * Shows a message from the web page's JavaScript as a long toast; the bridge posts it through the
 * activity's handler.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

class ShowAlertRunnable implements Runnable {
    private final String message;
    ShowAlertRunnable(MembershipProvisionJsBridge jsBridge, String message) {
        this.jsBridge = jsBridge;
        this.message = message;
    }

    @Override
    public void run() {
        Utility.showToast( jsBridge.activity.context, message, Toast.LENGTH_LONG );
    }

    final MembershipProvisionJsBridge jsBridge;
}
