package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the map screen when another screen is being opened from a push or widget
 * (GO_OTHER_ACTIVITY).
 */
class ActivityActionReceiver extends BroadcastReceiver {
    final MapDetailActivity activity;

    ActivityActionReceiver(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.priralio.usimsvcm.GO_OTHER_ACTIVITY".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
