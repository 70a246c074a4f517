package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

/**
 * Bridge task for EventEnter: a result of "Y" or "N" only shows the server's message; otherwise the
 * entered content (10 membership, 20 coupon, 30 stamp) is offered in the event_apply dialog.
 */
class EventEnterTask implements Runnable {
	final EventDetailJsBridge bridge;
	private final String eventId;
	private final String resultYn;
	private final String resultMsg;
	private final String eventName;
	private final String contentType;
	private final String contentId;
	private final String contentName;

	EventEnterTask(EventDetailJsBridge bridge, String eventId, String resultYn, String resultMsg, String eventName,
			String contentType, String contentId, String contentName) {
		this.bridge = bridge;
		this.eventId = eventId;
		this.resultYn = resultYn;
		this.resultMsg = resultMsg;
		this.eventName = eventName;
		this.contentType = contentType;
		this.contentId = contentId;
		this.contentName = contentName;
	}

	@Override
	public void run() {
		DebugMsg.d("CHECKS", "EventEnter EventId : " + eventId + ", ResultYn : " + resultYn);
		if (resultYn != null && (resultYn.equals("Y") || resultYn.equals("N"))) {
			Utility.showToast(bridge.activity, resultMsg, Toast.LENGTH_SHORT);
			return;
		}
		int message;
		if ("10".equals(contentType)) {
			message = R.string.todayhot_membership_apply_noti;
		} else if ("20".equals(contentType)) {
			message = R.string.todayhot_coupon_apply_noti;
		} else if ("30".equals(contentType)) {
			message = R.string.todayhot_stamp_apply_noti;
		} else {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", eventName);
		bundle.putString("content", String.format(bridge.activity.getString(message), contentName));
		bundle.putString("applyId", contentId);
		bundle.putString("contentType", contentType);
		bridge.activity.showDialogFor("event_apply", bundle);
	}
}
