package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

class ShowToastRunnable implements Runnable {
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		Utility.showToast(owner.activity, text, Toast.LENGTH_LONG);
	}

	ShowToastRunnable(SmartwalletJsInterface owner, String text) {
            this.owner = owner;
            this.text = text;
        }

    final SmartwalletJsInterface owner;
    private final String text;
}
