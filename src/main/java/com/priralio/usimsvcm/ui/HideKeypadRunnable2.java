package com.priralio.usimsvcm.ui;

class HideKeypadRunnable2 implements Runnable {

    HideKeypadRunnable2(SmartwalletJsInterface owner) {
        this.owner = owner;
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		owner.activity.hideKeyboard();
	}

    final SmartwalletJsInterface owner;
}
