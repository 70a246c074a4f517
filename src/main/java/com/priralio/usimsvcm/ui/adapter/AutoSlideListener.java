/*
 * Drives event-banner auto-advance: each page selection records the position and restarts a
 * two-second timer whose message 3 makes ViewPagerHandler step to the next banner.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.os.Message;

import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;

/* package */class AutoSlideListener implements IOnPageSelectedListener {
    final MainViewPagerAdapter adapter;

    AutoSlideListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onPageSelectedListener(int position) {
        // Drops any pending advance first, so selections never stack timers.
        adapter.handler.removeMessages(3);

        adapter.eventBannerPosition = position;

        if (adapter.eventBannerEntries.size() > 1) {
            adapter.handler.sendMessageDelayed(Message.obtain(adapter.handler, 3), 2000);
        }
    }
}
