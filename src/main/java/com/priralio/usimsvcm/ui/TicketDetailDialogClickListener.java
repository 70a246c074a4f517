package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;

import com.priralio.usimsvcm.R;

class TicketDetailDialogClickListener implements View.OnClickListener {

	final TicketDetailActivity activity;
	private final String type;
	private final JsResult jsResult;
	private final Dialog dialog;

	TicketDetailDialogClickListener(final TicketDetailActivity activity, final String type, final JsResult jsResult, final Dialog dialog) {
		super();
		this.activity = activity;
		this.type = type;
		this.jsResult = jsResult;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		if (this.type.equals("account_transfer_download") || this.type.equals("paynow_download")) {
			final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + (this.type.equals("paynow_download") ? "com.priralio.paynow" : "kr.co.uplus.ecredit")));
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.putExtra("com.android.browser.application_id", this.activity.getPackageName());
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(0, 0);
		} else if (this.type.equals("mobile_isp_download")) {
			if (this.activity.webView != null) {
				this.activity.webView.loadUrl(this.activity.getString(R.string.store_vpay_url));
			}
		} else if (this.jsResult != null) {
			this.jsResult.confirm();
		}
		this.dialog.dismiss();
	}

}
