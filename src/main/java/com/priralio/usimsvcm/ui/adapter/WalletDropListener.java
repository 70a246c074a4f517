/*
 * Applies a drag-and-drop reorder of the membership list: it writes the new order to the database,
 * moves the entry in memory, refreshes the list and shows a notification.
 */
package com.priralio.usimsvcm.ui.adapter;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.util.NotificationUtility;

import java.util.HashMap;

/* package */class WalletDropListener implements DragSortListView.DropListener {
    final MainViewPagerAdapter adapter;

    WalletDropListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void drop(int from, int to) {
        if (from != to) {
            HashMap<String, Object> entry = (HashMap<String, Object>) adapter.membershipEntries.get(from);

            // Moving down passes from+1..to+1 with -1, moving up passes to..from with +1; e.g. 0
            // to 3 passes 1..4 with -1.
            if (from < to) {
                adapter.database.updateOrderData(RequestTypeDb.readMyWalletMembershipTabList, (String) entry.get("ItemId"), from + 1, to + 1,
                        -1, 0);
            } else {
                adapter.database.updateOrderData(RequestTypeDb.readMyWalletMembershipTabList, (String) entry.get("ItemId"), to, from,
                        1, 0);
            }

            // Removing by index before inserting at to places the entry exactly at index to.
            adapter.membershipEntries.remove(from);
            adapter.membershipEntries.add(to, entry);

            adapter.membershipAdapter.notifyDataSetChanged();
            NotificationUtility.showNotification();
        }
    }
}
