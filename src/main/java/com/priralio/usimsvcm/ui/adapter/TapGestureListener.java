/*
 * Turns a single tap on the event banner pager into a click on the current page, which is found by
 * its position tag.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/* package */class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainViewPagerAdapter adapter;

    TapGestureListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        View view = this.adapter.eventBannerPager.findViewWithTag(this.adapter.eventBannerPager.getCurrentItem());
        if (view != null) {
            view.performClick();
        }
        // Returns true even when no page matched, so the tap is always consumed.
        return true;
    }
}
