/*
 * On any touch, lets the barcode field take focus in touch mode; returning false leaves the touch
 * to the view's normal handling.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class MembershipDirectEditFocusTouchListener implements View.OnTouchListener {

    final MembershipDirectActivity activity;

    MembershipDirectEditFocusTouchListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.barcodeEdit.setFocusableInTouchMode( true );
        return false;
    }
}
