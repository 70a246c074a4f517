/*
 * On the keyboard's Next action, moves focus to the activity's date field and makes it focusable
 * by touch; any other action id does nothing.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FieldREditorActionListener implements TextView.OnEditorActionListener
{
    final CouponDirectActivity activity;

    FieldREditorActionListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.dateEdit.requestFocus();
            activity.dateEdit.setFocusableInTouchMode(true);
        }
        // False leaves the action unconsumed, so default editor handling still runs.
        return false;
    }
}
