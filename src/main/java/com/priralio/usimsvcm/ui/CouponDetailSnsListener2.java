/*
 * Receives the outcome of a social network share dialog for the coupon detail screen. Every
 * callback dismisses the shared progress dialog. Success also shows the activity's share result
 * dialog with "T", and a dialog error with code 0 also shows its message as a short toast.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

final class CouponDetailSnsListener2 implements SNSDialogListener {
    final CouponDetailActivity activity;

    CouponDetailSnsListener2(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        activity.showSnsDialog( "T" );
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onFacebookError(FacebookError e) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onError(DialogError e) {

        // Only error code 0 is shown to the user; any other code just closes the progress dialog.
        if( e.getErrorCode() == 0 )
        {
            Utility.showToast( activity.context, e.getMessage(), Toast.LENGTH_SHORT );
        }
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onCancel() {
        ProgressDialogUtility.dismissProgressDialog();
    }
}
