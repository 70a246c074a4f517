package com.priralio.usimsvcm.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A single tap on the membership detail banner clicks the page now shown.
 */
class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MembershipDetailActivity activity;

    BannerGestureListener(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Each page view is tagged with its position.
        View view = activity.bannerPager.findViewWithTag(activity.bannerPager.getCurrentItem());
        if (view != null) {
            view.performClick();
        }
        return true;
    }
}
