/*
 * Shows a short server-error toast on the ticket detail activity. TicketSnsListener posts it with
 * a 10 ms delay for any error code other than 190, 200 and 187.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class GenericErrorToastRunnable implements Runnable
{

  GenericErrorToastRunnable(TicketSnsListener listener)
  {
    outer = listener;
  }

  @Override
  public void run()
  {
    Utility.showToast(outer.activity.activityContext, outer.activity.getString(R.string.toast_server_error), Toast.LENGTH_SHORT);
  }

  final TicketSnsListener outer;
}
