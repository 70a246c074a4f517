/*
 * Shows the generic SNS post error toast. UsePlaceSnsErrorListener posts it for any error code
 * other than 190, 200 and 187.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class ShowFacebookErrorToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowFacebookErrorToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Utility.showToast(listener.activity.appContext,
				listener.activity.getString(R.string.sns_post_error),
				Toast.LENGTH_SHORT);
	}
}
