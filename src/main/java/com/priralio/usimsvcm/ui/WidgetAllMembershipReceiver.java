package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//전체 멤버십 화면의 종료 이벤트 수신 리시버
class WidgetAllMembershipReceiver extends BroadcastReceiver {

	final WidgetAllMembershipActivity activity;

	WidgetAllMembershipReceiver(WidgetAllMembershipActivity activity) {
		this.activity = activity;
	}

	/**
	 * Airplane mode and ACTION_FINISH_ALLMEMBERSHIP (sent once a card of the list has been opened)
	 * both close the all-membership screen.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
