package com.priralio.usimsvcm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.DebugMsg;

import java.net.URISyntaxException;

class StoreTicketWebViewClient extends WebViewClient {

	final StoreTicketActivity activity;

	StoreTicketWebViewClient(final StoreTicketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView webView, final String url) {
		DebugMsg.d("aram", "onPageFinished url : " + url);
	}

	@Override
	public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
		DebugMsg.d("aram", "onPageStarted url : " + url);
	}

	@Override
	public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
		DebugMsg.d("aram", "onPageFinished errorCode : " + errorCode + ", description : " + description);
	}

	@Override
	public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
		sslErrorHandler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
		boolean handled = true;
		DebugMsg.d("aram", "shouldOverrideUrlLoading url : " + url);
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			// Non-web schemes: hand app links and installers over to other apps
			if (url != null && (url.contains("vguard") || url.contains("droidxantivirus")
					|| url.contains("smhyundaiansimclick://") || url.contains("smshinhanansimclick://")
					|| url.contains("smshinhancardusim://") || url.contains("smartwall://") || url.contains("appfree://")
					|| url.contains("v3mobile") || url.endsWith(".apk") || url.contains("market://")
					|| url.contains("ansimclick") || url.contains("market://details?id=com.shcard.smartpay")
					|| url.contains("shinhan-sr-ansimclick://"))) {
				Intent intent;
				try {
					intent = Intent.parseUri(url, 1);
					DebugMsg.d("CHECKS", "[CHECSK] intent getScheme =" + intent.getScheme());
				} catch (URISyntaxException e) {
					DebugMsg.d("CHECKS", "[CHECSK] Bad URI " + url + ":" + e.getMessage());
					return false;
				}
				try {
					if (!url.startsWith("intent")) {
						final Uri uri = Uri.parse(url);
						final Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
						this.activity.startActivity(viewIntent);
						return handled;
					}
					if (this.activity.getPackageManager().resolveActivity(intent, 0) == null) {
						// Target app missing: open its market page
						final String packageName = intent.getPackage();
						if (packageName != null) {
							final Uri uri = Uri.parse("market://search?q=pname:" + packageName);
							final Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
							this.activity.startActivity(marketIntent);
						}
						return handled;
					}
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.setComponent(null);
					intent.setSelector(null);
				} catch (ActivityNotFoundException e) {
					DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
					e.printStackTrace();
					return false;
				}
				try {
					this.activity.startActivityIfNeeded(intent, -1);
				} catch (ActivityNotFoundException e) {
					handled = false;
				}
			} else {
				if (url.startsWith("smartxpay-transfer://")) {
					if (!StoreTicketActivity.isPackageInstalled(this.activity.getApplicationContext(), "kr.co.uplus.ecredit")) {
						this.activity.showJsDialog("account_transfer_download", this.activity.getString(R.string.mobile_app_download_goto_playstore), null);
						return handled;
					}
					final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.putExtra("com.android.browser.application_id", this.activity.getPackageName());
					try {
						this.activity.startActivity(intent);
						return handled;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
					}
				} else if (url.startsWith("ispmobile://")) {
					if (!StoreTicketActivity.isPackageInstalled(this.activity.getApplicationContext(), "kvp.jjy.MispAndroid320")) {
						this.activity.showJsDialog("mobile_isp_download", this.activity.getString(R.string.mobile_app_download_goto_playstore), null);
						return handled;
					}
					final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.putExtra("com.android.browser.application_id", this.activity.getPackageName());
					try {
						this.activity.startActivity(intent);
						return handled;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
					}
				} else {
					if (!url.startsWith("lguthepay://")) {
						return handled;
					}
					if (!StoreTicketActivity.isPackageInstalled(this.activity.getApplicationContext(), "com.priralio.paynow")) {
						this.activity.showJsDialog("paynow_download", this.activity.getString(R.string.mobile_app_download_goto_playstore), null);
						return handled;
					}
					final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.putExtra("com.android.browser.application_id", this.activity.getPackageName());
					try {
						this.activity.startActivity(intent);
						return handled;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
					}
				}
				handled = false;
			}
		} else if (url.endsWith(".apk")) {
			this.activity.startDownloadTask(url);
			handled = super.shouldOverrideUrlLoading(webView, url);
		} else if (!url.contains("market.android.com") && !url.contains("m.ahnlab.com/kr/site/download")) {
			webView.loadUrl(url);
		} else {
			final Uri uri = Uri.parse(url);
			final Intent intent = new Intent("android.intent.action.VIEW", uri);
			try {
				this.activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				handled = false;
			}
		}
		return handled;
	}

}
