/*
 * Runnable queued by the three-argument stamp download call. It logs the stamp id, event id and
 * event path, then passes all three unchanged to the activity's stamp detail method.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadStampWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String stampId;
	private final String eventId;
	private final String eventPath;
	
	EventDownloadStampWithIdsTask(EventDetailJsBridge bridge, String stampId, String eventId, String eventPath) {
		this.bridge = bridge;
		this.stampId = stampId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadStamp " + "stampId : " + stampId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		// Same call as the short form, with the event id and path filled in instead of empty
		// strings.
		bridge.activity.openStampDetail(stampId, eventId, eventPath);
	}
}
