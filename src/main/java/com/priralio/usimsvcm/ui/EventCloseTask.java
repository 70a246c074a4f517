/*
 * Runnable queued by the bridge's Close call; running it only writes a debug log line.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventCloseTask implements Runnable {
	final EventDetailJsBridge bridge;

	EventCloseTask(EventDetailJsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "Close()");
	}
}
