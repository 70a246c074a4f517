/*
 * Shows short toasts for OptionMenuTotalPointActivity; TotalPointNetfunnelListener sends what 1
 * with the text in obj.
 */
package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
 * messages are handled on that thread.
 */
class TotalPointMessageHandler extends Handler {
	final OptionMenuTotalPointActivity activity;

    TotalPointMessageHandler(OptionMenuTotalPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored; for 1, obj must be a String or the cast throws.
        if (msg.what == 1) {
            String toastString = (String) msg.obj;
            Utility.showToast(activity.context, toastString, Toast.LENGTH_SHORT);
        }
    }
}
