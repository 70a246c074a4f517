package com.priralio.usimsvcm.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.Utility;

/**
 * Handles WebView callbacks for the second membership web page, without a progress dialog.
 */
class SecondWebViewClient extends WebViewClient {
    final MembershipDetailWebSecondActivity activity;

    SecondWebViewClient(MembershipDetailWebSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load and the page is not shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Followed links carry the headers from Utility.getHttpHeader(), as on the first and
        // third pages.
        view.loadUrl(url, Utility.getHttpHeader());
        return true;
    }
}
