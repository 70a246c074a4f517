package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

/**
 * Expiry date field (yyMMdd) of the hand-entered coupon: the clear button, the row background and
 * the register button follow the text.
 */
class CouponDirectDateWatcher implements TextWatcher {

	final CouponDirectActivity activity;

	CouponDirectDateWatcher(CouponDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty date always disables register; otherwise the whole form decides.
		if (s.toString().length() > 0) {
			activity.clearDateButton.setVisibility(View.VISIBLE);
			activity.dateRow.setBackgroundResource(R.drawable.stroke_27d2c4_dimen_3);
			activity.registerButton.setEnabled(activity.isInputComplete());
		} else {
			activity.clearDateButton.setVisibility(View.GONE);
			activity.dateRow.setBackgroundResource(R.drawable.stroke_dfdfdf_dimen_3);
			activity.registerButton.setEnabled(false);
		}
	}
}
