package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
		// Any text shows the clear button, and register is enabled only if the whole form is
		// valid. Empty text always disables register.
		if (s.toString().length() > 0) {
			activity.clearNameButton.setVisibility(View.VISIBLE);
			activity.nameEdit.setOnTouchListener(new NestedFocusTouchListener(this));
			activity.nameRow.setBackgroundResource(2130838762);
			activity.registerButton.setEnabled(activity.isInputComplete());
		} else {
			activity.clearNameButton.setVisibility(View.GONE);
			activity.nameRow.setBackgroundResource(2130838768);
			activity.registerButton.setEnabled(false);
		}
	}

}
