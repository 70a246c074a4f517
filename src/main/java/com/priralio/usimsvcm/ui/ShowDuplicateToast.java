package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/**
 * Uses the same message resource as ShowServerErrorToast.
 */
class ShowDuplicateToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowDuplicateToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		Utility.showToast(host.couponDetailActivity.context,
				host.couponDetailActivity.getString(2131231102),
				Toast.LENGTH_SHORT);
	}
}
