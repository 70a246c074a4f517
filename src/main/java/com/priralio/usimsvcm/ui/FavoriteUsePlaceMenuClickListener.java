/*
 * Handles taps on the favorite use place swipe menu. The item at index 0 reads the entry at the
 * tapped position and asks the activity to delete that place by its "UsePlaceId" value and
 * position; false is returned in every case.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;

class FavoriteUsePlaceMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final OptionMenuFavoriteUsePlaceActivity activity;

    FavoriteUsePlaceMenuClickListener(OptionMenuFavoriteUsePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                SgwVDQ07Entry entry = (SgwVDQ07Entry) activity.arrUsePlaceList.get(position);
                activity.deleteUsePlace(entry.getValue("UsePlaceId"), position);
                break;
        }
        return false;
    }
}
