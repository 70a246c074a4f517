/*
 * Wraps PasswordCheckActivity.initPasswordInputView in a Runnable so the input view can be reset
 * later instead of inline.
 */
package com.priralio.usimsvcm.ui;

class PasswordCheckInitRunnable implements Runnable {
	final PasswordCheckActivity activity;

    PasswordCheckInitRunnable(PasswordCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.initPasswordInputView();
    }
}
