/*
 * Hides the web container, shows the result layout and dismisses the activity's dialog with id 0.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class MembershipProvisionRetryListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionRetryListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webContainerLayout.setVisibility(View.GONE);
        activity.dialogResultLayout.setVisibility(View.VISIBLE);
        activity.dismissDialog(0);
    }
}
