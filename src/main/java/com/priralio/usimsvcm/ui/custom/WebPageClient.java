/*
 * Web view client for a dialog's page. Finishing or failing a load hides the shared progress
 * dialog, and a finished page makes the web view visible. Each link is loaded again in the same
 * view with the app's HTTP headers.
 */
package com.priralio.usimsvcm.ui.custom;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

//웹페이지 클라이언트
class WebPageClient extends WebViewClient {

	final CustomDialog dialog;

	WebPageClient(CustomDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onPageFinished(WebView view, String url)
	{
		ProgressDialogUtility.dismissProgressDialog();

		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// cancel() stops the load on any certificate error, so such pages never display.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url, Utility.getHttpHeader());

		// Returning true tells the web view this call already loaded the URL itself.
		return true;
	}
}
