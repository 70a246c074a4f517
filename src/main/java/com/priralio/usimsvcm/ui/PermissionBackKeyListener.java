/*
 * Makes the back key on the permission dialog act as an exit. On key release, it dismisses the
 * dialog, calls IntroActivity.UsimWalletFinish and finishes the permission screen.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PermissionBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 외부 인스턴스 참조
     */
    final PermissionActivity permissionActivity;

    PermissionBackKeyListener(final PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        /* Back Key 에 대하여 동작 정의 */
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            permissionActivity.permissionDialog.dismiss();
            IntroActivity.UsimWalletFinish();
            permissionActivity.finish();
        }
        // Returns true for every key, so the dialog consumes all key events, including the back
        // key's press.
        return true;
    }
}
