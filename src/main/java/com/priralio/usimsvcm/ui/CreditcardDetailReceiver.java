/*
 * Broadcast receiver bound to a credit card detail activity through a private constructor; its
 * receive callback leaves every delivered intent unhandled.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CreditcardDetailReceiver extends BroadcastReceiver {
	final CreditcardDetailActivity activity;
	
    private CreditcardDetailReceiver(CreditcardDetailActivity activity){
        super();
        this.activity = activity;
    }

    @Override 
    public void onReceive(Context context, Intent intent) {
    }
}
