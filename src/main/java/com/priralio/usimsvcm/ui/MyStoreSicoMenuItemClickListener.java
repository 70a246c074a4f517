/*
 * Handles swipe menu clicks on the alarm list of OptionMenuMyStoreActivity; a delete request is
 * sent only when the place alarm setting in databaseManager is 1.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;

import java.util.HashMap;

class MyStoreSicoMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final OptionMenuMyStoreActivity activity;

    MyStoreSicoMenuItemClickListener(OptionMenuMyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
        case 0:
        	// 장소알림 사용설정에 따라 분기.
        	if (activity.databaseManager.getSicoSetting() != 1) {
        		activity.showDialog("useplace_disable_delete_noti", null);
        	} else {
        		// UsePlaceId is read from the alarmPlaces row at position; "20" is the alarm code
        		// also used in MyStoreRefreshReceiver.
        		activity.requestDeleteUsePlace((String) ((HashMap) activity.alarmPlaces.get(position)).get("UsePlaceId"), "20", position);
        	}
            break;
        }
        return false;
    }
}
