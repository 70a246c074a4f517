package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class StoreTicketSendCompleteRunnable implements Runnable {

	final StoreTicketJsBridge bridge;
	private final String orderNum;
	private final String memberId;

	StoreTicketSendCompleteRunnable(final StoreTicketJsBridge storeTicketJsBridge, final String orderNum, final String memberId) {
		super();
		this.bridge = storeTicketJsBridge;
		this.orderNum = orderNum;
		this.memberId = memberId;
	}

	@Override
	public void run() {
		DebugMsg.d("CHECKS", "sendComplete() orderNum : " + this.orderNum + ", memberId : " + this.memberId);
		this.bridge.activity.requestVTQ01(this.orderNum);
	}

}
