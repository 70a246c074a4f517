/*
 * Shows the SNS token error toast through the coupon detail activity's context. Because it is a
 * Runnable, it can be posted to a handler and run there.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowCancelToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowCancelToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
    public void run() {
        Utility.showToast(host.couponDetailActivity.context,
        		host.couponDetailActivity.getString(R.string.sns_post_token_error),
                        Toast.LENGTH_SHORT);
    }
}
