/*
 * Shows the generic SNS post error toast using the coupon detail activity's context and strings.
 * It does nothing until a thread or handler runs it.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowGenericErrorToast implements Runnable {

	final CouponDetailSnsDialogListener host;

	ShowGenericErrorToast(CouponDetailSnsDialogListener host) {
		this.host = host;
	}

	@Override
    public void run() {
        Utility.showToast(host.couponDetailActivity.context,
                host.couponDetailActivity.getString(R.string.sns_post_error),
                        Toast.LENGTH_SHORT);
    }
}
