/*
 * Turns a single tap on the banner pager into a click on the view of the page now showing. That
 * lets the page's own click handler act on the tap.
 */
package com.priralio.usimsvcm.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Simple on Tap Listener 처리
 *
 */
class PaynowDetailTapListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailTapListener(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Finds the page view by a tag equal to the current item index, so pages must be tagged
        // with their integer position. If no view carries the tag, the tap does nothing.
        View currentView = paynowDetailActivity.bannerPager.findViewWithTag(paynowDetailActivity.bannerPager.getCurrentItem());
        if (currentView != null) {
            currentView.performClick();
        }
        // Always returns true, so the gesture detector treats every single tap as consumed.
        return true;
    }
}
