/*
 * Reacts to broadcasts for the smart wallet activity by action string. Airplane mode goes to the
 * activity's handler, a finish action closes the activity, and a lifecycle action stores the
 * sending activity's name and lifecycle value in the application. When the SIM state changes and
 * the USIM check fails, it shows a toast and ends the wallet.
 */
package com.priralio.usimsvcm.ui.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.IntroActivity;
import com.priralio.usimsvcm.util.Utility;

//화면에서 이벤트 수신간 리시버 클래스
class SmartwalletReceiver extends BroadcastReceiver {

	final SmartwalletActivity activity;										//소유한 activity

	SmartwalletReceiver( SmartwalletActivity activity )
	{
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if ( action.equals("com.priralio.usimsvcm.action.AIRPLANE_MODE") )
		{
			this.activity.onAirplaneModeListener();
		}
		else if (action.equals("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"))
		{
			this.activity.finish();
		}
		else if ( action.equals("com.priralio.usimsvcm.LIFECYCLE") )
		{
			String activityName = intent.getStringExtra("activity");
			// -1 is stored when the broadcast carries no lifeCycle extra.
			int lifeCycle = intent.getIntExtra("lifeCycle", -1);
			
			UsimsvcmApplication.setActivity(activityName);
			UsimsvcmApplication.setLifeCycle(lifeCycle);
		}
		else if ( action.equals("android.intent.action.SIM_STATE_CHANGED") )
		{
			// Only a failed USIM check acts; a SIM change that still passes is ignored.
			if( !Utility.usimCheck() )
			{
				Log.d("CHECKS", "SIM_STATE_CHANGED not ready");
				
				Utility.showToast( this.activity,this.activity.getString(R.string.usim_state_not_ready_exit), Toast.LENGTH_SHORT );
				IntroActivity.UsimWalletFinish();
			}
		}
	}
}
