package com.priralio.usimsvcm.ui;

import android.os.Bundle;

import com.priralio.usimsvcm.util.DebugMsg;

/**
 * Bridge task for EventWinnerCheck: shows the event dialog (id 0), whose web view onPrepareDialog
 * loads with the event's winner page.
 */
class EventWinnerCheckTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String eventId;
	private final String title;

	EventWinnerCheckTask(EventDetailJsBridge bridge, String eventId, String title) {
		this.bridge = bridge;
		this.eventId = eventId;
		this.title = title;
	}

	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventWinnerCheck eventId : " + eventId);
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
		bundle.putString("title", title);
		bridge.activity.showDialog(0, bundle);
	}
}
