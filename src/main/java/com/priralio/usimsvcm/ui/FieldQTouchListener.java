/*
 * Lets the barcode field take focus from touch when the attached view is touched; returning false
 * leaves the touch to the view's normal handling.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class FieldQTouchListener implements View.OnTouchListener
{
    final CouponDirectActivity activity;

    FieldQTouchListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        activity.barcodeEdit.setFocusableInTouchMode(true);
        return false;
    }
	
}
