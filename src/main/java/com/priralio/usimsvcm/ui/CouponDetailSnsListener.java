/*
 * Receives the outcome of an SNS share dialog for the coupon detail screen. Each of the four
 * callbacks dismisses the shared progress dialog, and only a completed share also asks the
 * activity to show its follow-up dialog with the code "F".
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

final class CouponDetailSnsListener implements SNSDialogListener {
    final CouponDetailActivity activity;

    CouponDetailSnsListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // The follow-up dialog is requested before the progress dialog is dismissed.
        activity.showSnsDialog("F");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onFacebookError(FacebookError e) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onError(DialogError e) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onCancel() {
        ProgressDialogUtility.dismissProgressDialog();
    }
}
