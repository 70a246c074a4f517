/*
 * Listens for the system airplane-mode change and, when the airplane_mode_on setting reads 1,
 * sends the app's own AIRPLANE_MODE broadcast; switching airplane mode off sends nothing.
 */
package com.priralio.usimsvcm.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.priralio.usimsvcm.ui.listener.IBroadCastListener;

public class ULNetworkReceiver extends BroadcastReceiver {
    public ULNetworkReceiver() {
    }

    /**
     * Neither argument is kept, so this constructor acts like the empty one.
     */
    public ULNetworkReceiver(Activity mActivity, IBroadCastListener resultListener) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.AIRPLANE_MODE")) {
            try {
                if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on") == 1) {
                    context.sendBroadcast(new Intent("com.priralio.usimsvcm.action.AIRPLANE_MODE"));
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
