/*
 * Handles two broadcasts for the use place list. One finishes the activity. The other updates one
 * place's favorite flag in the list on screen. The refresh data list carries the alarm code, place
 * id, alarm type and an optional favorite value, in that order. The activity's usePlaceType
 * decides which list is searched: 1 means the online list, and any other value means the location
 * list. The matching adapter is notified only when an entry actually changes.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ06Entry;

import java.util.ArrayList;

class UsePlaceListRefreshReceiver extends BroadcastReceiver {

    final UsePlaceListActivity activity;

    UsePlaceListRefreshReceiver(UsePlaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            activity.finish();

        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {

            ArrayList<String> refreshData = intent.getStringArrayListExtra("refreshData");
            // A list with fewer than three items is ignored. The fourth item, the favorite value,
            // may be missing, and then no update happens.
            if (refreshData == null || refreshData.size() < 3) return;

            String alarmCode = refreshData.get(0);
            String usePlaceId  = refreshData.get(1);
            String alarmType = refreshData.get(2);

            if (TextUtils.equals(alarmCode, "useplace_favorite_alarm")) {

                // 즐겨찾기 변경 내역을 가져 옴
                String favoriteYn = refreshData.size() > 3 ? refreshData.get(3) : null;

                // Only alarm type "10" with a non-empty favorite value changes anything. For
                // example, ["useplace_favorite_alarm", "P1", "10", "Y"] sets FavoriteYn to "Y" on
                // the entry whose UsePlaceId is "P1".
                if (TextUtils.equals(alarmType, "10") && !TextUtils.isEmpty(favoriteYn)) {

                    if (activity.usePlaceType == 1) {

                        // An empty or unset list has nothing to match, so the receiver stops here.
                        if (activity.onlineList == null
                                || activity.onlineList.isEmpty()) return;

                        boolean isChanged = false;

                        for(int i = 0;i < activity.onlineList.size(); i++) {

                            // Each online list item is cast to SgwVDQ06Entry.
                            SgwVDQ06Entry entry = (SgwVDQ06Entry) activity.onlineList.get(i);

                            // Only the first entry with a matching id is updated, because the loop
                            // stops at it.
                            if (entry.getValue("UsePlaceId").equals(usePlaceId)) {
                                entry.setValue("FavoriteYn", favoriteYn);
                                isChanged = true;
                                break;
                            }
                        }

                        // With no match, the adapter is not told to redraw.
                        if (isChanged) {
                            activity.onlinePlaceListAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (activity.locationList == null
                                || activity.locationList.isEmpty()) return;

                        boolean isChanged = false;

                        for(int i = 0;i < activity.locationList.size(); i++) {

                            // Location list items are SgwVDQ01Entry and are matched and updated
                            // the same way.
                            SgwVDQ01Entry entry = (SgwVDQ01Entry) activity.locationList.get(i);

                            if (entry.getValue("UsePlaceId").equals(usePlaceId)) {
                                entry.setValue("FavoriteYn", favoriteYn);
                                isChanged = true;
                                break;
                            }
                        }

                        if (isChanged) {
                            activity.placeListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }
}
