/*
 * Makes the memo field focusable by touch whenever the attached view is touched, and returns false
 * so the view still handles the touch.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class SecondFieldTouchListener implements View.OnTouchListener
{
	final CouponDirectActivity activity;

    SecondFieldTouchListener(CouponDirectActivity host)
    {
        activity = host;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.memoEdit.setFocusableInTouchMode(true);
        return false;
    }
}
