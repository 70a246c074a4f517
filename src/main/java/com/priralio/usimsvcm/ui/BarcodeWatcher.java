package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

/**
 * Card number field of the hand-entered membership card: the clear button, the row background and
 * the save button follow the text.
 */
class BarcodeWatcher implements TextWatcher {
    final MembershipDirectActivity activity;

    BarcodeWatcher(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty number always disables save; otherwise isInputComplete() decides.
        if (s.toString().length() > 0) {
            activity.clearBarcodeButton.setVisibility(View.VISIBLE);
            activity.barcodeLayout.setBackgroundResource(R.drawable.textbox_df11);
            activity.saveButton.setEnabled(activity.isInputComplete());
        } else {
            activity.clearBarcodeButton.setVisibility(View.GONE);
            activity.barcodeLayout.setBackgroundResource(R.drawable.textbox_di08);
            activity.saveButton.setEnabled(false);
        }
    }
}
