/*
 * Runnable queued by the one-argument stamp download call; it logs the stamp id and opens stamp
 * detail.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadStampTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String stampId;
	
	EventDownloadStampTask(EventDetailJsBridge bridge, String stampId) {
		this.bridge = bridge;
		this.stampId = stampId;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadStamp " + "stampId : " + stampId);
		
		// Empty strings take the places of the event id and event path.
		bridge.activity.openStampDetail(stampId, "", "");
	}
}
