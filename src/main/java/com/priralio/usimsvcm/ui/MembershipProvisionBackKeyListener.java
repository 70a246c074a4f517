/*
 * Intercepts keys on the permission dialog: releasing Back closes the dialog, calls
 * IntroActivity.UsimWalletFinish and finishes the activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MembershipProvisionBackKeyListener implements DialogInterface.OnKeyListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionBackKeyListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        switch( event.getAction() ) {
            case KeyEvent.ACTION_UP :
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    activity.permissionDialog.dismiss();
                    IntroActivity.UsimWalletFinish();
                    activity.finish();
                }
                break;
        }

        // Returning true for every key consumes all key events, so the dialog's own Back handling
        // never runs.
        return true;
    }
}
