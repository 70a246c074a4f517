/*
 * Runnable queued by the one-argument relation coupon call; it logs the store id and starts the
 * event relation screen for that store.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.util.DebugMsg;

class EventRelationCouponTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String storeId;
	
	EventRelationCouponTask(EventDetailJsBridge bridge, String storeId) {
		this.bridge = bridge;
		this.storeId = storeId;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventRelationCoupon " + "RelatedStoreId : " + storeId);
		
		Intent intent = new Intent(bridge.activity, EventDetailRelationActivity.class);
		// Only storeId is set, so eventId and eventPath read as null on the receiving side.
		intent.putExtra("storeId", storeId);
		
		bridge.activity.startActivity(intent);
	}
}
