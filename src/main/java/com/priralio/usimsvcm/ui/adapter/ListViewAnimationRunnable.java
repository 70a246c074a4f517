/*
 * Once per wallet load, reveals the refresh hint inside the empty membership list with a fade-in
 * animation.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ListViewHelper;

/* package */class ListViewAnimationRunnable implements Runnable {
    final MainViewPagerAdapter adapter;

    ListViewAnimationRunnable(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        if (adapter.walletLoaded) {
            if (this.adapter.myWalletMenuPage == 0) {
                // Only a null or empty membership list shows the hint; row 2 of the list is looked
                // up, and if that row or its hint_layout is missing, walletLoaded stays true so a
                // later run can retry.
                if ((adapter.membershipEntries == null) || adapter.membershipEntries.isEmpty()) {
                    View listViewItem = ListViewHelper.getListViewAtPosition(adapter.membershipListView, 2);
                    if (listViewItem != null) {
                        adapter.refreshHintLayout = (LinearLayout) listViewItem.findViewById(R.id.hint_layout);
                        if (adapter.refreshHintLayout != null) {
                            adapter.refreshHintLayout.setVisibility(View.VISIBLE);
                            adapter.refreshHintLayout.startAnimation(adapter.fadeInAnimation);

                            // Clearing the flag keeps later runs from replaying the animation.
                            adapter.walletLoaded = false;
                        }
                    }
                }
            }
        }
    }
}
