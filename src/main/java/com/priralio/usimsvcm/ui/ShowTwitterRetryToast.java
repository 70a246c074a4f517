/*
 * Shows the SNS token error toast. UsePlaceSnsErrorListener posts it on error 200, after clearing
 * the Twitter login and starting a new login task.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowTwitterRetryToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowTwitterRetryToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Utility.showToast(listener.activity.appContext,
				listener.activity.getString(R.string.sns_post_token_error),
				Toast.LENGTH_SHORT);
	}
}
