/*
 * Runnable queued by the bridge's store coupon call. It reads the coupon's row from the local
 * database and starts the store coupon detail screen with its status, coupon id, event id and
 * event path.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;

class EventStoreCouponDetailTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String couponId;
	private final String eventId;
	private final String eventPath;
	
	EventStoreCouponDetailTask(EventDetailJsBridge bridge, String couponId, String eventId, String eventPath) {
		this.bridge = bridge;
		this.couponId = couponId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		
		ArrayList<HashMap> tempList = bridge.activity.databaseManager.requestDataBase(RequestTypeDb.readGiftU, couponId);
		Intent intent = new Intent(bridge.activity, StoreCouponDetailActivity.class);
		// A null or empty result falls back to the fixed status "80", so the content_status extra
		// is always set.
		if(tempList == null || tempList.isEmpty()){
			intent.putExtra("content_status", "80");	
		}else{
			HashMap<String, Object> map = tempList.get(0);
			// Only the first row counts. The cast needs ContentStatus stored as a String, and an
			// absent key yields a null extra.
			String contentStatus = (String)map.get("ContentStatus");
			intent.putExtra("content_status", contentStatus);
		}
		
		// These keys are snake_case, unlike the camelCase keys the relation tasks use.
		intent.putExtra("coupon_id", couponId);
		intent.putExtra("event_id", eventId);
		intent.putExtra("event_path", eventPath);
		
		bridge.activity.startActivity(intent);
	}
}
