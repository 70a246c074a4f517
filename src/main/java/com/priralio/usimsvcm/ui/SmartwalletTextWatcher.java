package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.priralio.usimsvcm.util.DebugMsg;

class SmartwalletTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        activity.allFieldsValid();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        DebugMsg.d("CHECKS", "[CHECKS] before : " + s + " start : " + start + " count : " + count + " after : " + after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugMsg.d("CHECKS", "[CHECKS] onText : " + s + " start : " + start + " before : " + before + " count : " + count);
        String str = s.toString();
    }

    SmartwalletTextWatcher(SmartwalletProvisionActivity activity) {
            this.activity = activity;
        }

    final SmartwalletProvisionActivity activity;
}
