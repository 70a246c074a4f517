package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

/**
 * Barcode number field of the hand-entered coupon: the clear button, the row background and the
 * register button follow the text.
 */
class CouponDirectBarcodeWatcher implements TextWatcher {

	final CouponDirectActivity activity;

	CouponDirectBarcodeWatcher(CouponDirectActivity activity) {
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
		// An empty number always disables register; otherwise the whole form decides.
		if (s.toString().length() > 0) {
			activity.clearBarcodeButton.setVisibility(View.VISIBLE);
			activity.barcodeRow.setBackgroundResource(R.drawable.stroke_27d2c4_dimen_3);
			activity.registerButton.setEnabled(activity.isInputComplete());
		} else {
			activity.clearBarcodeButton.setVisibility(View.GONE);
			activity.barcodeRow.setBackgroundResource(R.drawable.stroke_dfdfdf_dimen_3);
			activity.registerButton.setEnabled(false);
		}
	}
}
