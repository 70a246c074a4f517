/*
 * Keeps the membership detail screen in step with broadcasts. A refresh for this membership id, or
 * a sync success, rereads the membership row and rebuilds the screen through initViews() then
 * loadContentForType(getCardViewMode()). A refresh for a coupon instead updates the matching entry
 * in the activity's couponList and redraws that list. A navigation broadcast finishes the
 * activity, and a benefit broadcast asks it to request the card detail again.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import java.util.ArrayList;
import java.util.HashMap;

class MembershipDetailReceiver extends BroadcastReceiver {
    final MembershipDetailActivity activity;

    MembershipDetailReceiver(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            ArrayList<String> data = intent.getStringArrayListExtra("refreshData");
            String call = data.get(0);
            if(call.equals("issue") || call.equals("update")) {
                // The membership branch wins when index 1 equals membershipId. Only otherwise is
                // the coupon path, marked by "C" at index 2, tried.
                if(data != null && data.size() > 0 && data.get(1).equals(activity.membershipId)) {
                    String keyData = data.get(1);
                    String issueResult = data.get(2);
                    ArrayList dbList = activity.databaseManager.requestDataBase(RequestTypeDb.readMembership, activity.membershipId);
                    if(dbList == null || dbList.isEmpty()) {
                        return;
                    }
                    activity.owner = "10";
                    // Rows replace cardDbRows only on an update whose first row has RegisterYn
                    // "Y". An issue never replaces them, unlike on the coupon screen.
                    if(call.equals("update") && ((String)((HashMap<?, ?>)dbList.get(0)).get("RegisterYn")).equals("Y")) {
                        activity.cardDbRows = dbList;
                    }
                    activity.initViews();
                    activity.loadContentForType(activity.getCardViewMode());
                } else if(data != null && data.size() > 0 && activity.couponList != null && data.get(2).equals("C")) {
                    // The id may come as "couponId_couponKey"
                    String benefit_No = "";
                    String benefit_Key = "";
                    // For example, "A1_K9" gives benefit_No "A1" and benefit_Key "K9", and any
                    // text after a second underscore is dropped. "A1" alone leaves the key empty,
                    // so the entry's CouponKey becomes an empty string.
                    if(data.get(1).contains("_")) {
                        String[] splitId = data.get(1).split("_");
                        benefit_No = splitId[0];
                        benefit_Key = splitId[1];
                    } else {
                        benefit_No = data.get(1);
                    }
                    int i = 0;
                    // Only the first entry whose CouponId matches is changed and the loop stops
                    // there; no match leaves the list untouched.
                    while(i < activity.couponList.size()) {
                        if(((SgwVMQ22Entry) activity.couponList.get(i)).getValue("CouponId").equals(benefit_No)) {
                            ((SgwVMQ22Entry) activity.couponList.get(i)).setValue("Owner", "10");
                            ((SgwVMQ22Entry) activity.couponList.get(i)).setValue("CouponKey", benefit_Key);
                            // The adapter is notified so the list row redraws with the new owner
                            // and key.
                            activity.eventListAdapter.notifyDataSetChanged();
                            break;
                        }
                        i++;
                    }
                }
            }
        } else if(action.equals("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS")) {
            // Unlike the refresh path, a sync never touches cardDbRows. It only rebuilds the
            // views, and only when a row exists.
            ArrayList dbList = activity.databaseManager.requestDataBase(RequestTypeDb.readMembership, activity.membershipId);
            if(dbList == null || dbList.isEmpty()) {
                return;
            }
            activity.owner = "10";
            activity.initViews();
            activity.loadContentForType(activity.getCardViewMode());
        } else if(action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            activity.finish();
        } else if(action.equals("com.priralio.usimsvcm.ACTION_UPLUS_MEMBERSHIP_BENEFIT")) {
            // The benefit broadcast reloads through requestCardDetail() without reading the
            // database here.
            activity.requestCardDetail();
        }
    }
}
