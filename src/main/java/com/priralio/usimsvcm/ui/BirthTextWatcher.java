package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A birth date counts as entered only when it is exactly 8 characters (yyyyMMdd).
 */
class BirthTextWatcher implements TextWatcher {

    final SmartwalletProvisionActivity activity;

    BirthTextWatcher(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.validFlags[2] = s.length() == 8;
        activity.allFieldsValid();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
