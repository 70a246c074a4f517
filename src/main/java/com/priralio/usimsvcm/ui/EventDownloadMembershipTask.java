/*
 * Runnable queued by the one-argument membership download call; it logs the card id and opens
 * membership detail without event context.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventDownloadMembershipTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String cardId;
	
	EventDownloadMembershipTask(EventDetailJsBridge bridge, String cardId) {
		this.bridge = bridge;
		this.cardId = cardId;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventDownloadMembership " + "cardId : " + cardId);
		
		// Empty strings stand in for the event id and event path that the with-ids variant passes.
		bridge.activity.openMembershipDetail(cardId, "", "");
	}
}
