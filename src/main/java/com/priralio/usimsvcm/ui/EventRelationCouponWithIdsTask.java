/*
 * Runnable queued by the three-argument relation coupon call. It logs its values and starts the
 * event relation screen with the store id, event id and event path as string extras.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.util.DebugMsg;

class EventRelationCouponWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String storeId;
	private final String eventId;
	private final String eventPath;
	
	EventRelationCouponWithIdsTask(EventDetailJsBridge bridge, String storeId, String eventId, String eventPath) {
		this.bridge = bridge;
		this.storeId = storeId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventRelationCoupon " + "RelatedStoreId : " + storeId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		Intent intent = new Intent(bridge.activity, EventDetailRelationActivity.class);
		// The extra keys are camelCase (storeId, eventId, eventPath), matching the short form's
		// storeId key.
		intent.putExtra("storeId", storeId);
		intent.putExtra("eventId", eventId);
		intent.putExtra("eventPath", eventPath);
		
		bridge.activity.startActivity(intent);
	}
}
