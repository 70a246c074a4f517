/*
 * On any touch, lets the memo field take focus in touch mode; returning false leaves the touch to
 * the view's normal handling.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class MembershipDirectSecondFieldFocusListener implements View.OnTouchListener {

    final MembershipDirectActivity activity;

    MembershipDirectSecondFieldFocusListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.memoEdit.setFocusableInTouchMode( true );
        return false;
    }
}
