package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its screen when another screen is opened (GO_OTHER_ACTIVITY).
 */
class GoOtherActivityReceiver4 extends BroadcastReceiver {
    final StoreThemeActivity activity;

    GoOtherActivityReceiver4(StoreThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
