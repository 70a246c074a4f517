/*
 * Runs on the activity handler once an SNS login completes. It first dismisses the progress dialog
 * held by ProgressDialogUtility, which was opened for the login, and then confirms the login with
 * a short toast.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class LoginSuccessRunnable implements Runnable
{
  LoginSuccessRunnable(TicketSnsListener listener)
  {
    outer = listener;
  }
  
  public void run()
  {
    ProgressDialogUtility.dismissProgressDialog();

    Utility.showToast(outer.activity.activityContext, outer.activity.getString(R.string.toast_snslogin), Toast.LENGTH_SHORT);    
  }
  
  final TicketSnsListener outer;
};
