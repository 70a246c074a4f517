package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the direct-contents web page scroll inside the detail screen's scroll view.
 */
class WebViewTouchListener implements View.OnTouchListener {
    final MembershipDetailActivity activity;

    WebViewTouchListener(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scroll view leaves the gesture to the page; it takes touches again from the next
        // ACTION_DOWN.
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
