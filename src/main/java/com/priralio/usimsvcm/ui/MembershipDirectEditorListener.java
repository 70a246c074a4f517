/*
 * When the keyboard's next action is used, focus moves to the barcode field, which is also made
 * focusable by touch. Returning false leaves the default handling of the action in place.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MembershipDirectEditorListener implements android.widget.TextView.OnEditorActionListener {
    final MembershipDirectActivity activity;

    MembershipDirectEditorListener(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.barcodeEdit.requestFocus();
            activity.barcodeEdit.setFocusableInTouchMode(true);
        }
        return false;
    }
}
