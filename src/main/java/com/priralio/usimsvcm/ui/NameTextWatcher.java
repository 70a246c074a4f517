package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The name counts as entered once the field holds any text.
 */
class NameTextWatcher implements TextWatcher {

    final SmartwalletProvisionActivity activity;

    NameTextWatcher(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.validFlags[0] = s.length() != 0;
        activity.allFieldsValid();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
