/*
 * Leaves the app from the permission dialog: it dismisses the dialog, calls
 * IntroActivity.UsimWalletFinish, finishes the activity, moves the task to the back, and asks
 * ActivityManager to kill this package's background processes.
 */
package com.priralio.usimsvcm.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

class MembershipProvisionExitListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionExitListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
        IntroActivity.UsimWalletFinish();
        activity.finish();
        activity.moveTaskToBack(true);
        ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(activity.getPackageName());
    }
}
