/*
 * Runnable queued by the bridge's ticket view call; running it writes a debug log line and nothing
 * else.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventTicketViewTask implements Runnable {
	final EventDetailJsBridge bridge;
	
	EventTicketViewTask(EventDetailJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventTicketView");
		
	}
}
