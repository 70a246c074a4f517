package com.priralio.usimsvcm.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StoreCouponChromeClient extends WebChromeClient {
	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onJsAlert(android.webkit.WebView, java.lang.String, java.lang.String, android.webkit.JsResult)
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("메세지")
		.setMessage(message)
		.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))        // ok 버튼         
		.setCancelable(true)
		.setOnKeyListener(new JsCancelKeyListener(this, result));
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	    
	    return true;
	}

	StoreCouponChromeClient(StoreCouponApplyActivity activity) {
            this.activity = activity;
        }

    final StoreCouponApplyActivity activity;
}
