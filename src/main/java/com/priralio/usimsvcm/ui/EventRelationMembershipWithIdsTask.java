/*
 * Runnable queued by the three-argument related membership call. It logs the related card id,
 * event id and event path and passes all three to the activity's membership detail method.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class EventRelationMembershipWithIdsTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String relatedCardId;
	private final String eventId;
	private final String eventPath;
	
	EventRelationMembershipWithIdsTask(EventDetailJsBridge bridge, String relatedCardId, String eventId, String eventPath) {
		this.bridge = bridge;
		this.relatedCardId = relatedCardId;
		this.eventId = eventId;
		this.eventPath = eventPath;
	}
	
	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventRelationMembership " + "RelatedCardId : " + relatedCardId + ", eventId : " + eventId + ", eventPath : " + eventPath );
		
		// Only the log label differs from the membership download with-ids task.
		bridge.activity.openMembershipDetail(relatedCardId, eventId, eventPath);
	}
}
