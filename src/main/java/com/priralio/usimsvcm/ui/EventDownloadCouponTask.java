/*
 * Runnable queued by the two-argument coupon download call; on the handler's thread it logs the
 * coupon id and opens coupon detail.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadCouponTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String couponId;
	private final String eventId;
	
	EventDownloadCouponTask(EventDetailJsBridge bridge, String couponId, String eventId) {
		this.bridge = bridge;
		this.couponId = couponId;
		this.eventId = eventId;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadCoupon " + "couponId : " + couponId);
		
		// Empty strings fill the last two slots, which the with-ids variant fills with event id
		// and event path.
		bridge.activity.openCouponDetail(couponId, eventId, "", "");
	}
}
