/*
 * Runs the main pager's deferred UI work by message code: 0 fades out the refresh hint, 1 slides
 * out the hide hint, 2 toasts the string in obj, and 3 advances the event banner.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/* package */class ViewPagerHandler extends Handler {
    final MainViewPagerAdapter adapter;

    ViewPagerHandler(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (adapter.refreshHintLayout != null)
                adapter.refreshHintLayout.startAnimation(adapter.fadeOutAnimation);
        } else if (msg.what == 1) {
            if (adapter.hideHintLayout != null)
                adapter.hideHintLayout.startAnimation(adapter.slideOutAnimation);
        } else if (msg.what == 2) {
            String message = (String) msg.obj;
            Utility.showToast(adapter.activity, message, Toast.LENGTH_SHORT);
        } else if (msg.what == 3) {
            // There is no advance while bannerTouched is set. The last banner wraps to 0 without
            // smooth scrolling, e.g. with 4 banners position 3 goes to 0 and position 1 to 2; a
            // position past the end does nothing.
            if (!adapter.bannerTouched) {
                if (adapter.eventBannerPosition < adapter.eventBannerEntries.size() - 1) {
                    adapter.eventBannerPager.setCurrentItem(adapter.eventBannerPosition + 1, false);
                } else if (adapter.eventBannerPosition == adapter.eventBannerEntries.size() - 1) {
                    adapter.eventBannerPager.setCurrentItem(0, false);
                }
            }
        }
    }
}
