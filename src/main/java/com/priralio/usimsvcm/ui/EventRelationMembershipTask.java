/*
 * Runnable queued by the one-argument related membership call; it logs the related card id and
 * opens its membership detail.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventRelationMembershipTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String relatedCardId;
	
	EventRelationMembershipTask(EventDetailJsBridge bridge, String relatedCardId) {
		this.bridge = bridge;
		this.relatedCardId = relatedCardId;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventRelationMembership " + "RelatedCardId : " + relatedCardId);
		
		// Same call as the short membership download task, with empty strings for event id and
		// path.
		bridge.activity.openMembershipDetail(relatedCardId, "", "");
	}
}
