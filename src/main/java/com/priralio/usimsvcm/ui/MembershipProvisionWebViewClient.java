/*
 * Web view client for the home and dialog web views. When a load finishes, it dismisses the shared
 * progress dialog and reveals the view that was loading; on a load error, it only dismisses the
 * dialog.
 */
package com.priralio.usimsvcm.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class MembershipProvisionWebViewClient extends WebViewClient {
    final MembershipProvisionActivity activity;

    MembershipProvisionWebViewClient(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialogUtility.dismissProgressDialog();

        // With view 0 current, the home web view is shown. Otherwise, if a dialog web view exists,
        // its container replaces the result layout, the reverse of what the retry button sets.
        if (activity.getCurrentView() == 0 && activity.homeWebView != null) {
            activity.homeWebView.setVisibility(View.VISIBLE);
        }
        else if(activity.dialogWebView != null)
        {
            activity.webContainerLayout.setVisibility(View.VISIBLE);
            activity.dialogResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any SSL certificate error cancels the load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Navigation stays in this view and carries the app's HTTP headers.
        view.loadUrl(url, Utility.getHttpHeader());
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        ProgressDialogUtility.dismissProgressDialog();
    }
}
