/*
 * Shows the SNS token error toast through the coupon detail activity's context. It uses the same
 * text as ShowCancelToast.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowNetworkErrorToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowNetworkErrorToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		Utility.showToast(host.couponDetailActivity.context,
				host.couponDetailActivity.getString(R.string.sns_post_token_error),
				Toast.LENGTH_SHORT);
	}
}
