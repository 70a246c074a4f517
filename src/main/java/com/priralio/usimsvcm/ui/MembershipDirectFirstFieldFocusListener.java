/*
 * On any touch, lets the card name field take focus in touch mode; returning false leaves the
 * touch to the view's normal handling.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class MembershipDirectFirstFieldFocusListener implements View.OnTouchListener {

    final MembershipDirectActivity activity;

    MembershipDirectFirstFieldFocusListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.cardNameEdit.setFocusableInTouchMode( true );
        return false;
    }
}
