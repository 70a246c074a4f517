/*
 * Makes the name field focusable by touch on any touch, reaching the activity through the held
 * CouponDirectTextWatcher's activity field; returning false leaves the touch unconsumed.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class NestedFocusTouchListener implements View.OnTouchListener
{
    final CouponDirectTextWatcher host;

    NestedFocusTouchListener(CouponDirectTextWatcher couponDirectTextWatcher)
    {
        host = couponDirectTextWatcher;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        host.activity.nameEdit.setFocusableInTouchMode(true);
        return false;
    }
}
