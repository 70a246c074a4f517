package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;

/**
 * Closes its screen when another screen is opened (GO_OTHER_ACTIVITY).
 */
class GoOtherActivityReceiver extends BroadcastReceiver {
    final SmartwalletActivity activity;

    GoOtherActivityReceiver(SmartwalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
