/*
 * Reacts to the outcome of an SNS post from the use place detail screen. Success and most errors
 * post a toast runnable to the activity's handler, while cancel and Facebook errors show their
 * toast directly. Error 190 wipes the stored Facebook token and session and restarts
 * authorization. Error 200 wipes the stored Twitter login and runs a new login task. Neither of
 * these two branches closes the progress dialog.
 */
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

final class UsePlaceSnsErrorListener implements SNSDialogListener {

	final UsePlaceDetailActivity activity;

	UsePlaceSnsErrorListener(UsePlaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ProgressDialogUtility.dismissProgressDialog();
		// cancel toast
		Utility.showToast(activity.appContext, activity.getString(R.string.sns_post_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onComplete(Bundle values) {
		// login success..
		activity.handler.post(new ShowLoginSuccessToast(this));
	}

	@Override
	public void onError(DialogError e) {

		// facebook session expired
		if(e.getErrorCode() == 190) {
			// error reset facebook account
			DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccToken("");
			// The emptied token and the zero expiry are written together, so the database holds no
			// Facebook credentials.
			DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccExpires(0L);

			// The helper's in-memory session is cleared too, so authorize starts without the old
			// session.
			activity.faceBookHelper.clearSession();

			// Both runnables use the same 10 ms delay, so the handler runs them in the order
			// posted: authorization first, then the retry toast.
			activity.handler.postDelayed(new AuthorizeFacebookRunnable(this), 10);
			activity.handler.postDelayed(new ShowLoginRetryToast(this), 10);
		} else if(e.getErrorCode() == 200) {
			DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setTwitterLoginId("");
			activity.twitterHelper.logout();
			// The new login reports through UsePlaceFacebookListener, which opens the "T" SNS
			// dialog when it completes.
			new UsePlaceLoginTask(activity).execute();
			activity.handler.postDelayed(new ShowTwitterRetryToast(this), 10);
		} else if (e.getErrorCode() == 187) {
			// Code 187 and every unlisted code close the progress dialog before posting their
			// toast.
			ProgressDialogUtility.dismissProgressDialog();
			activity.handler.postDelayed(new ShowServerErrorToast(this), 10);
		} else {
			ProgressDialogUtility.dismissProgressDialog();
			activity.handler.postDelayed(new ShowFacebookErrorToast(this), 10);
		}
	}

	@Override
	public void onFacebookError(FacebookError e) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(activity.appContext, activity.getString(R.string.sns_post_error), Toast.LENGTH_SHORT);
	}
}
