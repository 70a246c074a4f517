/*
 * Exits the app from the permission dialog. It dismisses the dialog, calls UsimWalletFinish,
 * finishes the screen and moves the task to the back. It then asks the system to kill this
 * package's background processes.
 */
package com.priralio.usimsvcm.ui;

import android.app.ActivityManager;
import android.view.View;

class PermissionExitClickListener implements View.OnClickListener {
    /**
     * 외부 인스턴스 참조
     */
    final PermissionActivity permissionActivity;

    PermissionExitClickListener(final PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        permissionActivity.permissionDialog.dismiss();
        IntroActivity.UsimWalletFinish();
        permissionActivity.finish();
        permissionActivity.moveTaskToBack(true);
        // "activity" is the service name that Context.ACTIVITY_SERVICE holds, so this cast yields
        // the ActivityManager.
        ActivityManager am = (ActivityManager) permissionActivity.getSystemService("activity");
        am.killBackgroundProcesses(permissionActivity.getPackageName());
    }
}
