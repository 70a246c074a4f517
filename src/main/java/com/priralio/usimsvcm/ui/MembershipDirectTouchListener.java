/*
 * Makes the card name field focusable by touch whenever it is touched. Returning false lets the
 * field still handle the touch normally.
 */
package com.priralio.usimsvcm.ui;

import android.view.MotionEvent;
import android.view.View;

class MembershipDirectTouchListener implements android.view.View.OnTouchListener {
    final MembershipDirectTextWatcher watcher;

    MembershipDirectTouchListener(MembershipDirectTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        watcher.activity.cardNameEdit.setFocusableInTouchMode(true);
        return false;
    }
}
