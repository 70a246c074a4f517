/*
 * Handles page events for the membership web activity's view. The shared progress dialog is
 * dismissed when a page finishes or fails, certificate errors cancel the load, and every link
 * loads in the same view.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;

class MembershipDetailWebWebViewClient extends WebViewClient {
    final MembershipDetailWebActivity activity;

    MembershipDetailWebWebViewClient(MembershipDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error is not shown at all.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps navigation inside this view instead of handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }
}
