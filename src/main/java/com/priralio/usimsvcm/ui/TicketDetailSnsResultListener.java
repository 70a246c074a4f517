package com.priralio.usimsvcm.ui;

import android.os.Bundle;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

final class TicketDetailSnsResultListener implements SNSDialogListener {

	final TicketDetailActivity activity;

	TicketDetailSnsResultListener(final TicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onComplete(final Bundle bundle) {
		this.activity.showSnsDialog("F");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onError(final DialogError dialogError) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onFacebookError(final FacebookError facebookError) {
		ProgressDialogUtility.dismissProgressDialog();
	}

}
