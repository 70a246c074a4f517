package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Store coupon detail: an incoming SMS (the store sends the bought or gifted coupon by message)
 * loads the coupon again; GO_OTHER_ACTIVITY closes the screen.
 */
class StatusBroadcastReceiver extends BroadcastReceiver {
    final StoreCouponDetailActivity activity;

    StatusBroadcastReceiver(StoreCouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            activity.loadByMode(activity.getLoadMode());
        } else if ("com.priralio.usimsvcm.GO_OTHER_ACTIVITY".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
