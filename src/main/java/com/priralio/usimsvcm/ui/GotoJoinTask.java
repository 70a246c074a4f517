/*
 * Runnable queued by the bridge's GotoJoin call; it logs, then starts the provisioning activity
 * with no extras.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.util.DebugMsg;

class GotoJoinTask implements Runnable {
	final EventDetailJsBridge bridge;

	GotoJoinTask(EventDetailJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "GotoJoin");
		
		// The event activity is not finished, so going back returns to the event page.
		Intent intent = new Intent(bridge.activity, SmartwalletProvisionActivity.class);
		bridge.activity.startActivity(intent);
	}
}
