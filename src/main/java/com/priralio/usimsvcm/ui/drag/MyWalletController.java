package com.priralio.usimsvcm.ui.drag;

import com.priralio.usimsvcm.ui.adapter.MyWalletAdapter;

/**
 * Drag rules of the wallet's coupon list: only a group's own entries move (not the group rows nor
 * the recommendation rows after them), and only within their group.
 */
public class MyWalletController extends DragSortController {

    private final MyWalletAdapter adapter;

    public MyWalletController(DragSortExpandableListView listView, MyWalletAdapter adapter) {
        super(listView);
        this.adapter = adapter;
    }

    private boolean isGroupRow(int position) {
        for (int groupPosition : adapter.getGroupPosition()) {
            if (groupPosition == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    boolean canDrag(int position) {
        if (isGroupRow(position)) {
            return false;
        }
        int[] groupChild = adapter.getChildPositionInGroup(position);
        return groupChild[1] < adapter.getRealChildrenCount(groupChild[0]);
    }

    @Override
    int constrainDrop(int from, int to) {
        int group = adapter.getChildPositionInGroup(from)[0];
        int firstChild = adapter.getDragChildGroupPosition(from)[0] + 1;
        int lastChild = firstChild + adapter.getRealChildrenCount(group) - 1;
        return Math.max(firstChild, Math.min(to, lastChild));
    }
}
