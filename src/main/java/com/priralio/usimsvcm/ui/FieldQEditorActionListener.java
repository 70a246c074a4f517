/*
 * Moves focus from the attached field to the activity's barcode field when the keyboard's Next
 * action fires, and makes that field focusable by touch.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FieldQEditorActionListener implements TextView.OnEditorActionListener
{
    final CouponDirectActivity activity;

    FieldQEditorActionListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only IME_ACTION_NEXT moves on; other actions are ignored.
        if(actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.barcodeEdit.requestFocus();
            activity.barcodeEdit.setFocusableInTouchMode(true);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
