package com.priralio.usimsvcm.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the location terms page inside its WebView, so the back key steps back
 * through them.
 */
class LocationTermsWebViewClient extends WebViewClient {
	final LocationServiceProvisionActivity activity;

	LocationTermsWebViewClient(LocationServiceProvisionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	// Pages with certificate errors are not loaded.
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
