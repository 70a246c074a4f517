/*
 * Shows the SNS token error toast. UsePlaceSnsErrorListener posts it on error 190, after it clears
 * the Facebook token and restarts authorization.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowLoginRetryToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowLoginRetryToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Utility.showToast(listener.activity.appContext,
				listener.activity.getString(R.string.sns_post_token_error),
				Toast.LENGTH_SHORT);
	}
}
