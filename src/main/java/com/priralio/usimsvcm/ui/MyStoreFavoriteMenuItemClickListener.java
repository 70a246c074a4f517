/*
 * Handles swipe menu clicks on the favorite list of OptionMenuMyStoreActivity by asking the
 * activity to delete the place in the clicked row.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;

class MyStoreFavoriteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final OptionMenuMyStoreActivity activity;

    MyStoreFavoriteMenuItemClickListener(OptionMenuMyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only menu index 0 does anything; other indexes fall through.
        switch (index) {
        case 0:
        	// position must be valid in favoriteEntries; "10" is the type code for which
        	// MyStoreRefreshReceiver reloads a list.
        	activity.requestDeleteUsePlace(((SgwVDQ07Entry) activity.favoriteEntries.get(position)).getValue("UsePlaceId"), "10", position);
            break;
        }
        return false;
    }
}
