package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The membership direct screen keeps this watcher as a field but attaches it to no field, so it
 * reacts to nothing.
 */
class SpareWatcher implements TextWatcher {
    final MembershipDirectActivity activity;

    SpareWatcher(MembershipDirectActivity activity) {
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
    }
}
