/*
 * On any touch, lets the search input take focus in touch mode; returning false leaves the touch
 * to the view's normal handling.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class MembershipDirectListFocusTouchListener implements View.OnTouchListener {

    final MembershipDirectListActivity activity;

    MembershipDirectListFocusTouchListener(MembershipDirectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.searchInput.setFocusableInTouchMode( true );
        return false;
    }
}
