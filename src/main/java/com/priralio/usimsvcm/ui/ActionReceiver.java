package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;

import java.util.ArrayList;

/**
 * Event relation coupons: a refresh for an issued coupon ([action, "couponId" or
 * "couponId_couponKey", type]) marks that coupon as owned; GO_OTHER_ACTIVITY closes the screen.
 */
class ActionReceiver extends BroadcastReceiver {
    final EventDetailRelationActivity activity;

    ActionReceiver(EventDetailRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.priralio.usimsvcm.GO_OTHER_ACTIVITY".equals(intent.getAction())) {
            activity.finish();
            return;
        }
        ArrayList<String> refreshList = intent.getStringArrayListExtra("refreshData");
        if (refreshList == null || refreshList.size() < 2 || refreshList.get(1) == null) {
            return;
        }
        String couponId = refreshList.get(1).split("_")[0];
        for (Object entry : activity.couponEntries) {
            if (((SgwVCQ20Entry) entry).getValue("CouponId").equals(couponId)) {
                // Owner "10" is the value onItemClick checks before looking up the stored key.
                ((SgwVCQ20Entry) entry).setValue("Owner", "10");
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
