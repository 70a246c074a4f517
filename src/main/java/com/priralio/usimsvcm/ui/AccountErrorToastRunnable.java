/*
 * Shows a short toast with the account-error string on the ticket detail activity.
 * TicketSnsListener posts it to the activity handler with a 10 ms delay when the error code is
 * 187.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class AccountErrorToastRunnable implements Runnable
{
  AccountErrorToastRunnable(TicketSnsListener listener)
  {
    outer = listener;
  }

  public void run()
  {
    Utility.showToast(outer.activity.activityContext, outer.activity.getString(R.string.toast_account_error), Toast.LENGTH_SHORT);    
  }
  
  final TicketSnsListener outer;
}
