/*
 * When the keyboard's Next action fires, moves focus to the memo field and lets that field take
 * focus on touch; every other action is ignored.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MembershipDirectEditorNextListener implements TextView.OnEditorActionListener {

    final MembershipDirectActivity activity;

    MembershipDirectEditorNextListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                activity.memoEdit.requestFocus();
                activity.memoEdit.setFocusableInTouchMode( true );
                break;
            default:
                break;
        }
        // Returning false lets the default editor action handling run as well.
        return false;
    }
}
