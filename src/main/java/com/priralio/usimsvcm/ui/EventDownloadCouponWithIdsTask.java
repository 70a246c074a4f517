/*
 * Runnable queued by the four-argument coupon download call. It logs the coupon id, event id and
 * event path, then opens coupon detail with all four values, key included.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadCouponWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String couponId;
	private final String couponKey;
	private final String eventId;
	/**
	 * The fields hold the page's values exactly as the bridge received them; none is checked for
	 * null or empty.
	 */
	private final String eventPath;
	
	/**
	 * Parameter order differs from field order: couponKey comes last here.
	 */
	EventDownloadCouponWithIdsTask(EventDetailJsBridge bridge, String couponId, String eventId, String eventPath, String couponKey) {
		this.bridge = bridge;
		this.couponId = couponId;
		this.couponKey = couponKey;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		// The coupon key is passed on but left out of the log line.
		DebugMsg.d("CHECKS", "EventDownloadCoupon " + "couponId : " + couponId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		// couponKey goes second when calling openCouponDetail.
		bridge.activity.openCouponDetail(couponId, couponKey, eventId, eventPath);
	}
}
