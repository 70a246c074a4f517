package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import java.util.ArrayList;

class StampDetailReceiver extends BroadcastReceiver {
    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {

        }
        else if (action.equals("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS")) {

            ArrayList list = activity.databaseManager.requestDataBase(RequestTypeDb.readStamp, activity.stampId);    // 스탬프 세부 리스트
            if (list != null &&!list.isEmpty()) {

                activity.owner = "10";

                activity.loadContent(activity.getContentType());
            }


        } else if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            activity.finish();
        }
    }

    StampDetailReceiver(StampDetailActivity activity) {
        this.activity = activity;
    }

    final StampDetailActivity activity;
}
