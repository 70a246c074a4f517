/*
 * Splits the string from the address page into a zip part and an address part, fills the address
 * fields of OptionMenuUserInfoSettingActivity, and closes dialog 0 on every path.
 */
package com.priralio.usimsvcm.ui;

import android.text.TextUtils;

import com.priralio.usimsvcm.R;

class AddressSelectRunnable implements Runnable {
	final AddressSearchJsInterface jsInterface;
	private final String addressData;

    AddressSelectRunnable(AddressSearchJsInterface jsInterface, String data) {
        this.jsInterface = jsInterface;
        this.addressData = data;
    }

    @Override
    public void run() {
    	String data = addressData;
    	// Data without "&" is not applied; the dialog is still closed.
    	if (TextUtils.isEmpty(data) || data.indexOf("&") < 0) {
    		jsInterface.activity.dismissDialog(0);
    		return;
    	}
    	// Splits at the first "&": "zipCode=123-45&address=Main St" gives "zipCode=123-45" and
    	// "address=Main St".
    	String zipCode = data.substring(0, data.indexOf("&")); 
    	String addrInfo = data.substring(data.indexOf("&") + 1, data.length());
    	// Skips the 8 characters of "zipCode=" and removes hyphens, so the example stores "12345"
    	// on the activity.
    	jsInterface.activity.zipCode = zipCode.substring(zipCode.indexOf("zipCode=") + 8, zipCode.length()).replace("-", "");
        String address = addrInfo.substring(addrInfo.indexOf("address=") + 8, addrInfo.length());
        if (!TextUtils.isEmpty(data)) {
        	jsInterface.activity.address2Input.setEnabled(true);
        	jsInterface.activity.address2Input.setHint(jsInterface.activity.getString(R.string.str_input_auth_ask_address2));
        	jsInterface.activity.address1Input.setText(address);
        	// The tag keeps the raw zip part, "zipCode=123-45" in the example, not the stripped
        	// activity.zipCode.
        	jsInterface.activity.address1Input.setTag(zipCode);
        	jsInterface.activity.address2Input.requestFocus();
        }
        jsInterface.activity.dismissDialog(0);
    }
}
