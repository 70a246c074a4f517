package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

/**
 * Assorted methods for providing JavaScript-to-Java interaction with the
 * WebView.
 * 
 */
final class SmartwalletJsInterface {
	@JavascriptInterface
	public void SetIPINAuthResult(String args)
	{
		activity.timeoutHandler.post(new AuthResultRunnable(this, args));
	}
	
	@JavascriptInterface
	public void SetTitle(String args)
	{
		activity.timeoutHandler.post(new SetTitleRunnable(this, args));
	}
	
	@JavascriptInterface
	public void ShowAlert(String args)
	{
		activity.timeoutHandler.post(new ShowToastRunnable(this, args));
	}

    @JavascriptInterface
    public void HiddenKeypad() {
        activity.timeoutHandler.post(new HideKeypadRunnable2(this));
    }

    SmartwalletJsInterface(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    final SmartwalletProvisionActivity activity;
}
