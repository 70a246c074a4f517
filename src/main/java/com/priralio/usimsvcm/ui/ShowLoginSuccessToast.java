/*
 * Closes the progress dialog, then shows the post-complete toast. UsePlaceSnsErrorListener posts
 * this from onComplete, so both steps run on the activity's handler thread.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class ShowLoginSuccessToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowLoginSuccessToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(listener.activity.appContext, listener.activity.getString(R.string.sns_post_complete), Toast.LENGTH_SHORT);
	}
}
