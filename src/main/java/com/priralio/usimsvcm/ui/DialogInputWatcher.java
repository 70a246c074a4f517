package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The store search dialog of the membership application shows its clear button only while the
 * search field holds text.
 */
class DialogInputWatcher implements TextWatcher {
    final MembershipProvisionActivity activity;

    DialogInputWatcher(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
