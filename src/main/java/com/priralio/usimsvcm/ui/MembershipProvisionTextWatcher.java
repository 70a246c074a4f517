package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every input of the membership application form re-checks whether it may be submitted.
 */
class MembershipProvisionTextWatcher implements TextWatcher {
    final MembershipProvisionActivity activity;

    MembershipProvisionTextWatcher(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitEnabled();
    }
}
