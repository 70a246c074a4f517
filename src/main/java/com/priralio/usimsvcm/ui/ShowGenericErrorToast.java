package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/**
 * Uses the same message resource as the use place cancel and facebook error toasts.
 */
class ShowGenericErrorToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowGenericErrorToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
    public void run() {
        Utility.showToast(host.couponDetailActivity.context,
                host.couponDetailActivity.getString(2131231100),
                        Toast.LENGTH_SHORT);
    }
}
