package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class TicketDetailSendCompleteRunnable implements Runnable {

	final TicketDetailJsBridge bridge;
	private final String orderNum;
	private final String memberId;

	TicketDetailSendCompleteRunnable(final TicketDetailJsBridge ticketDetailJsBridge, final String orderNum, final String memberId) {
		super();
		this.bridge = ticketDetailJsBridge;
		this.orderNum = orderNum;
		this.memberId = memberId;
	}

	@Override
	public void run() {
		DebugMsg.d("CHECKS", "sendComplete() orderNum : " + this.orderNum + ", memberId : " + this.memberId);
		this.bridge.activity.requestVTQ01(this.orderNum);
	}

}
