/*
 * Runnable queued by the three-argument membership download call. It logs the card id, event id
 * and event path, then hands all three to the activity's membership detail method in that order.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadMembershipWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String cardId;
	private final String eventId;
	private final String eventPath;
	
	EventDownloadMembershipWithIdsTask(EventDetailJsBridge bridge, String cardId, String eventId, String eventPath) {
		this.bridge = bridge;
		this.cardId = cardId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadMembership " + "cardId : " + cardId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		// The same method as the short form, but here the event id and path are real values from
		// the page.
		bridge.activity.openMembershipDetail(cardId, eventId, eventPath);
	}
}
