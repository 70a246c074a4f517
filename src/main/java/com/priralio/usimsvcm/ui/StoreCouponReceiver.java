package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its screen when another screen is opened (GO_OTHER_ACTIVITY).
 */
class StoreCouponReceiver extends BroadcastReceiver {
    final StoreBrandCouponListActivity activity;

    StoreCouponReceiver(StoreBrandCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
