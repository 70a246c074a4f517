/*
 * Runnable queued by the bridge's pay call; it sends the app's event pay broadcast action with no
 * extras.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.util.DebugMsg;

class EventPayTask implements Runnable {
	final EventDetailJsBridge bridge;
	
	EventPayTask(EventDetailJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventPay");
		
		Intent broadcast = new Intent("com.priralio.usimsvcm.ACTION_EVENT_PAY");
		bridge.activity.sendBroadcast(broadcast);
		// Finishing after the broadcast closes the event screen whose page asked to pay.
		bridge.activity.finish();
	}
}
