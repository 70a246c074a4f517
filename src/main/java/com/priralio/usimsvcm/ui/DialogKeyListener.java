package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on a notice popup closes it like confirm without the check box, and the next queued
 * notice follows.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final MainActivity activity;

    DialogKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.showNextPendingNotice();
        }
        return true;
    }
}
