/*
 * Receives the result of the login started by UsePlaceLoginTask. Every callback closes the
 * progress dialog, and only a completed login goes on to open the SNS dialog.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

final class UsePlaceFacebookListener implements SNSDialogListener {

	final UsePlaceDetailActivity activity;

	UsePlaceFacebookListener(UsePlaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onComplete(Bundle values) {
		// On success, the "T" SNS dialog opens before the progress dialog is closed.
		activity.showSnsDialog("T");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onError(DialogError e) {
		// Only error code 0 shows the error's own message. Any other code, like a cancel or a
		// Facebook error, just closes the dialog without a message.
		if (e.getErrorCode() == 0) {
			Utility.showToast(activity.appContext, e.getMessage(),
					Toast.LENGTH_SHORT);
		}
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		ProgressDialogUtility.dismissProgressDialog();
	}
}
