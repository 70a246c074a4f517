package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/**
 * Coupon detail toast. It uses the same message resource as ShowNetworkErrorToast.
 */
class ShowCancelToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowCancelToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
    public void run() {
        Utility.showToast(host.couponDetailActivity.context,
        		host.couponDetailActivity.getString(2131231101),
                        Toast.LENGTH_SHORT);
    }
}
