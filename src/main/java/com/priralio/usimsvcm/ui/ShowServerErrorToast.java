/*
 * Shows the posted-same-text error toast. UsePlaceSnsErrorListener posts it for error code 187,
 * after closing the progress dialog.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowServerErrorToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowServerErrorToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Utility.showToast(listener.activity.appContext,
				listener.activity.getString(R.string.sns_posted_same_text_error),
				Toast.LENGTH_SHORT);
	}
}
