/*
 * Shows a short expired-token toast on the ticket detail activity, using the same string as
 * ExpiredTokenToastRunnable. TicketSnsListener posts it for error code 200 after starting a new
 * login.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class TwitterErrorToastRunnable implements Runnable
{
  TwitterErrorToastRunnable(TicketSnsListener listener)
  {
    outer = listener;
  }

  public void run()
  {
    Utility.showToast(outer.activity.activityContext, outer.activity.getString(R.string.toast_expired_token), Toast.LENGTH_SHORT);    
  }
  
  final TicketSnsListener outer;
}
