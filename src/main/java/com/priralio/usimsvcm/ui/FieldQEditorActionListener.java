package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Moves focus from this field to the barcode field on the keyboard's next action.
 */
class FieldQEditorActionListener implements TextView.OnEditorActionListener
{
    final CouponDirectActivity activity;

    FieldQEditorActionListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 5 is EditorInfo.IME_ACTION_NEXT; other actions are ignored.
        if(i == 5)
        {
            activity.barcodeEdit.requestFocus();
            activity.barcodeEdit.setFocusableInTouchMode(true);
        }
        // Returning false keeps the default editor-action handling as well.
        return false;
    }
}
