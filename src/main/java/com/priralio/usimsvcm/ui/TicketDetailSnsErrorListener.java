package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

final class TicketDetailSnsErrorListener implements SNSDialogListener {

	final TicketDetailActivity activity;

	TicketDetailSnsErrorListener(final TicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onComplete(final Bundle bundle) {
		this.activity.showSnsDialog("T");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onError(final DialogError dialogError) {
		if (dialogError.getErrorCode() == 0) {
			Utility.showToast(this.activity.activityContext, dialogError.getMessage(), Toast.LENGTH_SHORT);
		}
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onFacebookError(final FacebookError facebookError) {
		ProgressDialogUtility.dismissProgressDialog();
	}

}
