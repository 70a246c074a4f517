package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class MembershipDirectEditorListener implements android.widget.TextView.OnEditorActionListener {
    final MembershipDirectActivity activity;

    MembershipDirectEditorListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 5 is EditorInfo.IME_ACTION_NEXT
        if(actionId == 5) {
            // The next action moves focus to barcodeEdit.
            activity.barcodeEdit.requestFocus();
            activity.barcodeEdit.setFocusableInTouchMode(true);
        }
        // Returning false leaves the action to the default handling as well.
        return false;
    }
}
