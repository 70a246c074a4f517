/*
 * Makes the date field focusable by touch whenever the attached view is touched, and returns false
 * so the touch still reaches the view.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class FieldRTouchListener implements View.OnTouchListener
{
    final CouponDirectActivity activity;

    FieldRTouchListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.dateEdit.setFocusableInTouchMode(true);
        return false;
    }
	
}
