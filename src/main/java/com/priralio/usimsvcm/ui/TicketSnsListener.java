/*
 * Receives SNS dialog results for the ticket detail activity and turns them into UI feedback.
 * Success and coded errors are posted to the activity handler as small runnables, while cancel and
 * the faceBookHelper-specific error are handled directly in the callback. Error codes 190 and 200
 * clear the stored credentials and start a fresh login. Code 187 and any other code only dismiss
 * the progress dialog and show a toast.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

final class TicketSnsListener implements SNSDialogListener
{
  TicketSnsListener(TicketDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel()
  {
    ProgressDialogUtility.dismissProgressDialog();

    Utility.showToast(activity.activityContext, activity.getString(R.string.toast_server_error), Toast.LENGTH_SHORT);
  }

  @Override
  public void onComplete(Bundle values)
  {
    // Posted rather than run here, so the dialog dismissal and the toast happen on the handler's
    // thread.
    activity.handler.post(new LoginSuccessRunnable(this));
  }

  @Override
  public void onError(DialogError e)
  {
    // For 190 the progress dialog is left open. Both runnables have the same 10 ms delay and are
    // queued in this order, so reauthorization runs before the toast.
    if (e.getErrorCode() == 190)
    {
      // Facebook token is no longer valid: clear it and log in again
      DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccToken("");
      DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setFaceBookAccExpires(0L);
      activity.faceBookHelper.clearSession();

      activity.handler.postDelayed(new SnsAuthorizeRunnable2(this), 10);
      activity.handler.postDelayed(new ExpiredTokenToastRunnable(this), 10);
    }
    else if (e.getErrorCode() == 200)
    {
      // Twitter login is no longer valid: clear it and log in again
      DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setTwitterLoginId("");
      activity.twitterHelper.logout();

      // The login runs on an AsyncTask thread while the toast is posted to the handler, so neither
      // is guaranteed to finish before the other.
      new TicketLoginTask(activity).execute();
      activity.handler.postDelayed(new TwitterErrorToastRunnable(this), 10);
    }
    else if (e.getErrorCode() == 187)
    {
      ProgressDialogUtility.dismissProgressDialog();
      activity.handler.postDelayed(new AccountErrorToastRunnable(this), 10);
    }
    else
    {
      ProgressDialogUtility.dismissProgressDialog();
      activity.handler.postDelayed(new GenericErrorToastRunnable(this), 10);
    }

  }

  @Override
  public void onFacebookError(FacebookError e)
  {
    ProgressDialogUtility.dismissProgressDialog();

    Utility.showToast(activity.activityContext, activity.getString(R.string.toast_server_error), Toast.LENGTH_SHORT);
  }
  
  final TicketDetailActivity activity;
}
