package com.priralio.usimsvcm.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

/**
 * Web client of the event page and of its event dialog: links load in the same view with the
 * app's headers, and the dialog's web view, hidden while it loads, shows once a page is done.
 */
class MembershipWebViewClient extends WebViewClient {
	final EventDetailActivity activity;

	MembershipWebViewClient(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url, Utility.getHttpHeader());
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		ProgressDialogUtility.dismissProgressDialog();
		if (view == activity.dialogWebView) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
