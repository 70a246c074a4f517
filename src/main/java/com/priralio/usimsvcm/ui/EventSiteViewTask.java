package com.priralio.usimsvcm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

/**
 * Bridge task for EventSiteView: opens the site URL, else the installed app, else the app's store
 * page by market type (10 Play store, 20 the carrier store, 30 the detail as a URI).
 */
class EventSiteViewTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String siteUrl;
	private final String packageName;
	private final String marketType;
	private final String marketDetail;

	EventSiteViewTask(EventDetailJsBridge bridge, String siteUrl, String packageName, String marketType, String marketDetail) {
		this.bridge = bridge;
		this.siteUrl = siteUrl;
		this.packageName = packageName;
		this.marketType = marketType;
		this.marketDetail = marketDetail;
	}

	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventSiteView siteUrl : " + siteUrl);
		EventDetailActivity activity = bridge.activity;
		try {
		if (siteUrl != null && !siteUrl.equals("")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
		} else if (Utility.isInstalledApplication(activity, packageName)) {
			activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
		} else if ("10".equals(marketType)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", packageName))));
		} else if ("20".equals(marketType)) {
			Utility.appstoreLink(activity, marketDetail, 3, Utility.marketVersionCheck(activity));
		} else if ("30".equals(marketType)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketDetail)));
		}
		} catch (ActivityNotFoundException e) {
			DebugMsg.d("CHECKS", "no activity for site view : " + siteUrl);
		}
	}
}
