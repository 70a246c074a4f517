/*
 * Handles faceBookHelper authorization results for the place detail activity. Every outcome
 * dismisses the progress dialog, and only success also opens the activity's SNS dialog through
 * showSnsDialog with "F". Unlike TicketSnsListener, cancel and errors show no toast.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;

import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

final class UsePlaceDetailSnsListener implements SNSDialogListener
{
  UsePlaceDetailSnsListener(UsePlaceDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel()
  {
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override
  public void onComplete(Bundle values)
  {
    activity.showSnsDialog("F");
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override
  public void onError(DialogError e)
  {
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override
  public void onFacebookError(FacebookError e)
  {
    ProgressDialogUtility.dismissProgressDialog();
  }
  
  final UsePlaceDetailActivity activity;
}
