/*
 * Makes the name field focusable by touch whenever the attached view is touched; returning false
 * lets the view handle the touch as usual.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class FirstFieldTouchListener implements View.OnTouchListener
{
	final CouponDirectActivity activity;

    FirstFieldTouchListener(CouponDirectActivity host)
    {
        activity = host;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.nameEdit.setFocusableInTouchMode(true);
        return false;
    }
}
