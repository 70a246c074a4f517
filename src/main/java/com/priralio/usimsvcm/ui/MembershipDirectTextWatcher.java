/*
 * Reacts to edits of the card name field. A non-empty name shows the clear button, switches the
 * field background and sets save from the activity's isInputComplete(). An empty name hides the
 * button and resets the background.
 */
package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

class MembershipDirectTextWatcher implements TextWatcher {
    final MembershipDirectActivity activity;

    MembershipDirectTextWatcher(MembershipDirectActivity activity) {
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
        String name = s.toString();
        // A non-empty name shows the clear button and lets isInputComplete() decide
        // save. An empty name always disables save.
        if(name.length() > 0) {
            activity.clearCardNameButton.setVisibility(View.VISIBLE);
            // A new touch listener is set on every change that leaves text. Each one replaces the
            // last, so only one is attached at a time.
            activity.cardNameEdit.setOnTouchListener(new MembershipDirectTouchListener(this));
            activity.cardNameLayout.setBackgroundResource(R.drawable.textbox_df11);
            activity.saveButton.setEnabled(activity.isInputComplete());
        } else {
            activity.clearCardNameButton.setVisibility(View.GONE);
            activity.cardNameLayout.setBackgroundResource(R.drawable.textbox_di08);
            activity.saveButton.setEnabled(false);
        }
    }
}
