/*
 * Handles taps on the alarm use place swipe menu. Only index 0 is handled: it either shows a
 * notice dialog or asks the activity to remove the place in the tapped row.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;

import java.util.HashMap;

class AlarmUsePlaceMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final OptionMenuAlarmUsePlaceActivity activity;

    AlarmUsePlaceMenuClickListener(OptionMenuAlarmUsePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Removal goes ahead only when the stored setting is exactly 1; any other value
                // shows the "useplace_disable_delete_noti" dialog instead.
                if (activity.databaseManager.getSicoSetting() != 1)
                    activity.showDialog("useplace_disable_delete_noti", null);
                else {
                    // Each row is a HashMap keyed by column name, and its "UsePlaceId" travels
                    // with the row position into the removal request.
                    String placeId = (String) ((HashMap) activity.usePlaceList.get(position)).get("UsePlaceId");
                    activity.requestUsePlaceRemove(placeId, position);
                }
                break;
        }
        return false;
    }
}
