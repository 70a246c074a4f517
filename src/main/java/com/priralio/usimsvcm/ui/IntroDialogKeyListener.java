package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the Google Play services dialog closes the wallet, as the dialog offers no way on.
 */
class IntroDialogKeyListener implements DialogInterface.OnKeyListener {

	final IntroActivity activity;

	IntroDialogKeyListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			IntroActivity.UsimWalletFinish();
		}
		return true;
	}
}
