package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

/**
 * Coupon 상세 내용의 SNS 전송에 대한 결과 처리<br>
 *  - SNS 전송 성공 시 처리<br>
 *  - SNS 에러 코드별 처리<br>
 *  - SNS 취소 시, 안내 메시지 표시<br>
 */
final class CouponDetailSnsDialogListener implements SNSDialogListener {
    /**
     * 외부 인스턴스 참조
     */
    final CouponDetailActivity couponDetailActivity;

    CouponDetailSnsDialogListener(final CouponDetailActivity couponDetailActivity) {
        this.couponDetailActivity = couponDetailActivity;
    }

    /**
     * SNS 전송 성공 시 후속 처리를 Handler 에 전달
     *
     * @param values SNS Response 데이터
     */
    @Override
    public void onComplete(final Bundle values) {
        // Follow-up work after a successful send is posted to handler instead of running on the
        // callback's thread.
        couponDetailActivity.handler.post(new DismissProgressRunnable(this));
    }

    @Override
    public void onFacebookError(final FacebookError e) {
        // The same message string is shown for Facebook errors and for cancel.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(couponDetailActivity.context, couponDetailActivity.getString(R.string.secure_message_null_key), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(final DialogError e) {
        // Error 190 clears the stored Facebook token, its expiry and the session. It then posts
        // SnsAuthorizeRunnable and ShowNetworkErrorToast, both after 10 ms.
        if (e.getErrorCode() == 190) {
            DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccToken("");

            DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccExpires(0L);

            couponDetailActivity.faceBookHelper.clearSession();

            couponDetailActivity.handler.postDelayed(new SnsAuthorizeRunnable(this), 10);
            couponDetailActivity.handler.postDelayed(new ShowNetworkErrorToast(this), 10);

        } else if (e.getErrorCode() == 200) {
            // Error 200 clears the Twitter login id, logs out and starts a new login task, then
            // posts the cancel toast. The progress dialog is not dismissed on this path or on the
            // 190 path.
            DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setTwitterLoginId("");
            couponDetailActivity.twitterHelper.logout();
            new CouponDetailLoginTask(couponDetailActivity).execute();

            couponDetailActivity.handler.postDelayed(new ShowCancelToast(this), 10);

        } else if (e.getErrorCode() == 187) {
            // Error 187 and every other code close the progress dialog first, then post their
            // toast after 10 ms.
            ProgressDialogUtility.dismissProgressDialog();
            couponDetailActivity.handler.postDelayed(new ShowDuplicateToast(this), 10);

        } else {
            ProgressDialogUtility.dismissProgressDialog();
            couponDetailActivity.handler.postDelayed(new ShowGenericErrorToast(this), 10);
        }
    }

    @Override
    public void onCancel() {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(couponDetailActivity.context, couponDetailActivity.getString(R.string.secure_message_null_key), Toast.LENGTH_SHORT);
    }
}
