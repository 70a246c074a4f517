package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class DismissProgressRunnable implements Runnable {
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(owner.couponDetailActivity.context, owner.couponDetailActivity.getString(R.string.store_coupon_detail_download_success), Toast.LENGTH_SHORT);
    }

    DismissProgressRunnable(CouponDetailSnsDialogListener owner) {
            this.owner = owner;
        }

    final CouponDetailSnsDialogListener owner;
}
