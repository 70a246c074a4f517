package com.priralio.usimsvcm.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class SmartwalletWebViewClient extends WebViewClient {
    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, Utility.getHttpHeader());
        return true;
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialogUtility.dismissProgressDialog();

        if (activity.webView != null) {
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();    // Do not load pages with invalid SSL certificates
    }

    SmartwalletWebViewClient(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    final SmartwalletProvisionActivity activity;
}
