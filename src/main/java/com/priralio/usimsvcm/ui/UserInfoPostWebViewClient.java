/*
 * Loads the address search page for OptionMenuUserInfoSettingActivity, keeps link loads inside the
 * WebView with extra headers, and closes the loading dialog when a page ends or fails.
 */
package com.priralio.usimsvcm.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class UserInfoPostWebViewClient extends WebViewClient {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoPostWebViewClient(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    // 웹뷰 내 링크 클릭시 호출
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded again with Utility.getHttpHeader, and returning true stops the
        // WebView loading it without those headers.
        view.loadUrl(url, Utility.getHttpHeader());
        return true;
    }

    // 페이지 로딩이 끝났을 때 호출
    @Override
    public void onPageFinished(WebView view, String url) {
        // Once the page ends, the list layout is shown and the web layout hidden, the reverse of
        // UserInfoSearchDialogCancelListener.
        ProgressDialogUtility.dismissProgressDialog();
        if (activity.webView != null) {
        	activity.listLayout.setVisibility(View.VISIBLE);
        	activity.webLayout.setVisibility(View.GONE);
        }
    }

    // 인증서 오류가 있는 페이지는 불러오지 않는다.
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // cancel stops the load, so no page comes up and no layout change follows.
        handler.cancel();
    }

    // 에러 났을 때
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the dialog is closed on error; the layouts keep their state.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
