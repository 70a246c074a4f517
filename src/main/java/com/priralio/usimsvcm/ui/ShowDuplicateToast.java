/*
 * Shows the posted-same-text error toast through the coupon detail activity's context. Because it
 * is a Runnable, it can be posted to a handler and run there.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowDuplicateToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowDuplicateToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		Utility.showToast(host.couponDetailActivity.context,
				host.couponDetailActivity.getString(R.string.sns_posted_same_text_error),
				Toast.LENGTH_SHORT);
	}
}
