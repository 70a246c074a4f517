/*
 * Keeps the name field's clear button, border, touch listener and register button in step with
 * whether the field holds any text.
 */
package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

class CouponDirectTextWatcher implements TextWatcher {

	final CouponDirectActivity activity;

	CouponDirectTextWatcher(CouponDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		//unused
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//unused
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any non-empty text shows the clear button and the highlighted border, and installs a new
		// NestedFocusTouchListener on every change.
		if (s.toString().length() > 0) {
			activity.clearNameButton.setVisibility(View.VISIBLE);
			activity.nameEdit.setOnTouchListener(new NestedFocusTouchListener(this));
			activity.nameRow.setBackgroundResource(R.drawable.stroke_27d2c4_dimen_3);
			// Register is enabled only when the activity's isInputComplete returns true, so a name
			// alone may not be enough.
			activity.registerButton.setEnabled(activity.isInputComplete());
		} else {
			// Empty text always disables register, whatever isInputComplete would return.
			activity.clearNameButton.setVisibility(View.GONE);
			activity.nameRow.setBackgroundResource(R.drawable.stroke_dfdfdf_dimen_3);
			activity.registerButton.setEnabled(false);
		}
	}

}
