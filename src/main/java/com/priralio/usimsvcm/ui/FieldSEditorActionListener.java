/*
 * On the keyboard's Next action, moves focus to the memo field and makes it focusable by touch;
 * any other action id is ignored.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FieldSEditorActionListener implements TextView.OnEditorActionListener
{
    final CouponDirectActivity activity;

    FieldSEditorActionListener(CouponDirectActivity host)
    {
    	activity = host;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.memoEdit.requestFocus();
            activity.memoEdit.setFocusableInTouchMode(true);
        }
        // Not consuming the action lets the editor's default handling run as well.
        return false;
    }
}
