/*
 * Web view client for membership provision pages that ties the shared progress dialog to page
 * loading. The dialog is shown when a page starts and dismissed when the page finishes or a load
 * error arrives.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class MembershipProvisionPageWebViewClient extends WebViewClient {
    final MembershipProvisionActivity activity;

    MembershipProvisionPageWebViewClient(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogUtility.showProgressDialog( activity, activity.cancelListener, activity.getResources().getString( R.string.request_data ) );
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any SSL certificate error cancels the load, so that page is not shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every navigation is loaded again in the same view with the app's HTTP headers from
        // Utility.getHttpHeader; returning true stops the web view from loading the bare URL
        // itself.
        view.loadUrl(url, Utility.getHttpHeader());
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        ProgressDialogUtility.dismissProgressDialog();
    }
}
