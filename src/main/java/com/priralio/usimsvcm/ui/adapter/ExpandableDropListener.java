/*
 * Persists and applies a drag-and-drop reorder of coupon children: flat from/to positions become
 * group and child indexes, the order change goes to the database, then the child moves in memory
 * and the list redraws.
 */
package com.priralio.usimsvcm.ui.adapter;

import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.ui.drag.DragSortExpandableListView;

import java.util.HashMap;

/* package */class ExpandableDropListener implements DragSortExpandableListView.DropListener {
    final MainViewPagerAdapter adapter;

    ExpandableDropListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void drop(int from, int to) {
        if (from != to) {
            int from_position[] = adapter.couponAdapter.getChildPositionInGroup(from);
            int to_position[] = adapter.couponAdapter.getChildPositionInGroup(to);

            ExpandableDataEntry group_data = (ExpandableDataEntry) adapter.couponEntries.get(from_position[0]);
            HashMap<String, Object> entry = (HashMap<String, Object>) group_data.getChildEntry(from_position[1]);

            // Group 1 uses 541 or 538 depending on member status, group 0 uses 539, and any other
            // group keeps -1.
            int type = -1;
            if (from_position[0] == 1) {
                String usim = adapter.database.getMemberStatus();
                if (usim.equals("10"))
                    type = 541;
                else
                    type = 538;
            } else if (from_position[0] == 0) {
                type = 539;
            }

            // Moving down passes from+1..to+1 with -1, moving up passes to..from with +1; e.g.
            // child 1 to 4 gives 2..5 with -1, child 4 to 1 gives 1..4 with +1.
            if (from_position[1] < to_position[1]) {
                adapter.database.updateOrderData(type, (String) entry.get("ItemId"), from_position[1] + 1, to_position[1] + 1,
                        -1, 0);
            } else {
                adapter.database.updateOrderData(type, (String) entry.get("ItemId"), to_position[1], from_position[1],
                        1, 0);
            }

            // The entry stays in its source group and is reinserted at the target child index,
            // e.g. [a,b,c,d,e] moving b to 3 gives [a,c,d,b,e].
            to = to_position[1];

            group_data.getChildEntries().remove(entry);
            group_data.getChildEntries().add(to, entry);

            adapter.couponAdapter.notifyDataSetChanged();
        }
    }
}
