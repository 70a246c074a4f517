/*
 * Clears the search field when the clear button is tapped.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class MembershipProvisionClearTextListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionClearTextListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
