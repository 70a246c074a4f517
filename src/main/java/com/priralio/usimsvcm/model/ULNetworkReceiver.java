/*
 * Listens for airplane-mode change broadcasts and, when the system setting reads 1, sends a
 * broadcast with the app's own AIRPLANE_MODE action. Turning airplane mode off sends nothing.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.priralio.usimsvcm.ui.listener.IBroadCastListener;

public class ULNetworkReceiver extends BroadcastReceiver {

    public ULNetworkReceiver() {
	
    }
	
    public ULNetworkReceiver(Activity activity,
	            IBroadCastListener broadListener) {

    }
	
    public void onReceive(Context context, Intent intent) {
		
	if( intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED) ) {
	    try {
	         // Any value other than 1 sends nothing; if the setting is absent, the exception is
	         // only printed and no broadcast goes out.
	         if(Settings.System.getInt(context.getContentResolver(), 
		                Settings.Global.AIRPLANE_MODE_ON) == 1)
	         {
		    // Airplane mode is ON;
		    Intent typeChangedThis = new Intent("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		    context.sendBroadcast(typeChangedThis);
	         }
	         } catch (Settings.SettingNotFoundException e) {
	            e.printStackTrace();
	         }            
	}
    }
  }
