/*
 * Closes the activity's permission dialog on click and does nothing else.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class MembershipProvisionDismissDialogListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionDismissDialogListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
    }
}
