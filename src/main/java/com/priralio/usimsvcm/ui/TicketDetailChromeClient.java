package com.priralio.usimsvcm.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TicketDetailChromeClient extends WebChromeClient {

	final TicketDetailActivity activity;

	TicketDetailChromeClient(final TicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
		this.activity.showJsDialog("js_alert", message, jsResult);
		return true;
	}

	@Override
	public boolean onJsConfirm(final WebView webView, final String url, final String message, final JsResult jsResult) {
		this.activity.showJsDialog("js_confirm", message, jsResult);
		return true;
	}

}
