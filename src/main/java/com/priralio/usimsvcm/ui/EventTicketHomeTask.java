/*
 * Runnable queued by the bridge's ticket home call; running it writes a debug log line and nothing
 * else.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventTicketHomeTask implements Runnable {
	final EventDetailJsBridge bridge;
	
	EventTicketHomeTask(EventDetailJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventTicketHome");
		
	}
}
