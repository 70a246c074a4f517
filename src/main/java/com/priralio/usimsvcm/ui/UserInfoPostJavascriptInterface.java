package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

/**
 * Bridge "android" of the address search page. The page calls it off the main thread, so the
 * work is posted to the activity's handler.
 */
class UserInfoPostJavascriptInterface {
	final OptionMenuUserInfoSettingActivity activity;

	UserInfoPostJavascriptInterface(OptionMenuUserInfoSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * The chosen address as "zipCode=...&address=...": the zip code (dashes removed) is kept for
	 * the submit, the address fills the first address field, and the search dialog closes.
	 */
	@JavascriptInterface
	public void SelectAddr(final String data) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// Data without "&" fills nothing and only closes the dialog.
				if (data == null || data.indexOf("&") < 0) {
					activity.dismissDialog(0);
					return;
				}
				String zipPart = data.substring(0, data.indexOf("&"));
				String addressPart = data.substring(data.indexOf("&") + 1);
				activity.zipCode = zipPart.substring(zipPart.indexOf("zipCode=") + 8).replace("-", "");
				activity.address1Input.setText(addressPart.substring(addressPart.indexOf("address=") + 8));
				activity.address2Input.requestFocus();
				activity.dismissDialog(0);
			}
		});
	}
}
