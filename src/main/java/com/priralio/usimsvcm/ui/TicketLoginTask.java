/*
 * Runs twitterHelper login for the ticket detail activity on a background thread and reports
 * failures to a TicketDetailSnsErrorListener. TicketSnsListener starts it after clearing the
 * stored login.
 */
package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;

class TicketLoginTask extends AsyncTask<Void, Void, Void>
{
  TicketLoginTask(TicketDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... param)
  {
    activity.twitterHelper.login(activity.activityContext, new TicketDetailSnsErrorListener(activity));

    return null;
  }
  
  final TicketDetailActivity activity;
}
