package com.priralio.usimsvcm.ui.custom;

import com.priralio.usimsvcm.UsimsvcmApplication;

//스마트월렛 플로우 상태 처리
class SmartwalletFlowRunnable implements Runnable {

	final SmartwalletActivity activity;						//소유한 activity

	SmartwalletFlowRunnable( SmartwalletActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		// The app is marked as backgrounded only when another app is on top, the region select
		// process is in the background and the password setting is on. Flow state becomes 2 in
		// every case.
		if( this.activity.isAppInBackground() && this.activity.isRegionSelectProcessInBackground() )
		{
			if( this.activity.databaseManager.getPasswordSetting() )
			{
				UsimsvcmApplication.setBackGroundState(true);
			}
		}
		this.activity.setFlowState(2);
	}
}
