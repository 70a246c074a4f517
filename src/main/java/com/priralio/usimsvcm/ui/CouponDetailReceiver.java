/*
 * Keeps an open coupon detail screen in step with broadcasts. A contents refresh for this coupon,
 * or a sync success, rereads the coupon row for the activity's couponId and couponKey through its
 * dbManager. The screen is then rebuilt with initLayout() followed by
 * loadCouponData(getCouponType()). A navigation broadcast closes the activity. The receiver has no
 * state of its own and reads and writes fields of the activity passed to its constructor.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;

class CouponDetailReceiver extends BroadcastReceiver {
    final CouponDetailActivity activity;

    CouponDetailReceiver(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            // Senders must put the refresh type at index 0, the target id at index 1 and a result at
            // index 2.
            ArrayList<String> data = intent.getStringArrayListExtra("refreshData");
            String refreshType = data.get(0);
            if (refreshType.equals("issue")) {
                // A refresh applies only when index 1 equals couponId and couponKey joined by an
                // underscore. For example, couponId "A1" with couponKey "K9" matches only "A1_K9",
                // so broadcasts for other coupons are ignored.
                if(data != null && data.size() > 0 && data.get(1).equals(activity.couponId + "_" + activity.couponKey)) {
                    String keyData = data.get(1);
                    String issueResult = data.get(2);
                    ArrayList<Object> param = new ArrayList<Object>();
                    param.add(activity.couponId);
                    param.add(activity.couponKey);
                    ArrayList dbList = activity.dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
                    // An empty or missing read leaves the screen exactly as it was.
                    if(dbList == null || dbList.isEmpty()) {
                        return;
                    }
                    activity.owner = "10";
                    // The activity's coupon list is replaced only when the first row's RegisterYn
                    // is "Y". Otherwise the previous list stays, but the layout is still rebuilt.
                    if(((String)((HashMap<?, ?>)dbList.get(0)).get("RegisterYn")).equals("Y")) {
                        activity.fafcCouponList = dbList;
                    }
                    // The layout is rebuilt first and then data for the current coupon type is
                    // loaded; every successful branch ends with these two calls.
                    activity.initLayout();
                    activity.loadCouponData(activity.getCouponType());
                }
            } else if(refreshType.equals("update")) {
                // The update branch repeats the issue branch step for step, with the same id
                // match, read and RegisterYn check.
                if(data != null && data.size() > 0 && data.get(1).equals(activity.couponId + "_" + activity.couponKey)) {
                    ArrayList<Object> param = new ArrayList<Object>();
                    param.add(activity.couponId);
                    param.add(activity.couponKey);
                    ArrayList dbList = activity.dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
                    if(dbList == null || dbList.isEmpty()) {
                        return;
                    }
                    activity.owner = "10";
                    if(((String)((HashMap<?, ?>)dbList.get(0)).get("RegisterYn")).equals("Y")) {
                        activity.fafcCouponList = dbList;
                    }
                    activity.initLayout();
                    activity.loadCouponData(activity.getCouponType());
                }
            }
        } else if(action.equals("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS")) {
            ArrayList<Object> param = new ArrayList<Object>();
            param.add(activity.couponId);
            param.add(activity.couponKey);
            ArrayList dbList = activity.dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
            if(dbList == null || dbList.isEmpty()) {
                return;
            }
            activity.owner = "10";
            // After a sync the couponKey is taken from the first row, so later refresh broadcasts
            // must carry the synced key to match.
            activity.couponKey = (String)((HashMap<?, ?>)dbList.get(0)).get("CouponKey");
            activity.initLayout();
            activity.loadCouponData(activity.getCouponType());
        } else if(action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            // The navigation broadcast finishes the activity; any other action is ignored.
            activity.finish();
        }
    }
}
