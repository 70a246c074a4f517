package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

/**
 * Coupon detail with card, event id and event path.
 */
class EventDownloadCouponWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String couponId;
	private final String cardId;
	private final String eventId;
	private final String eventPath;
	
	/**
	 * Parameter order differs from field order: cardId comes last here.
	 */
	EventDownloadCouponWithIdsTask(EventDetailJsBridge bridge, String couponId, String eventId, String eventPath, String cardId) {
		this.bridge = bridge;
		this.couponId = couponId;
		this.cardId = cardId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadCoupon " + "couponId : " + couponId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		// cardId goes second when calling openCouponDetail.
		bridge.activity.openCouponDetail(couponId, cardId, eventId, eventPath);
	}
}
