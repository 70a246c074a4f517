package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

/**
 * Fallback toast for unmatched error codes. It shows the same message as the cancel toast.
 */
class ShowFacebookErrorToast implements Runnable {

	final UsePlaceSnsErrorListener listener;

	ShowFacebookErrorToast(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Utility.showToast(listener.activity.appContext,
				listener.activity.getString(2131231100),
				Toast.LENGTH_SHORT);
	}
}
