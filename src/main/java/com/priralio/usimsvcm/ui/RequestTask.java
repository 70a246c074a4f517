/*
 * Runs the ticket detail SNS upload off the UI thread. doInBackground passes the first two string
 * parameters to uploadToSns, and onPostExecute then calls the activity's cancelUploadTask on the
 * UI thread.
 */
package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;

class RequestTask extends AsyncTask<String, Integer, String>
{
  public RequestTask(TicketDetailActivity ticketDetailActivity)
  {
    this.activity = ticketDetailActivity;
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  protected String doInBackground(String... params)
  {
    try
    {
      // At least two parameters are needed. Fewer throws ArrayIndexOutOfBoundsException, which the
      // catch below logs and swallows, so the task still finishes normally.
      activity.uploadToSns(params[ 0 ], params[ 1 ]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public synchronized void cancelRequest()
  {
    cancel(true);
    cRequestCanceled = true;
  }

  /**
   * Once cancel has been called, AsyncTask calls onCancelled instead of this method, so a
   * cancelled upload does not reach cancelUploadTask from here.
   */
  @Override
  protected void onPostExecute(String result)
  {
    activity.cancelUploadTask();
    super.onPostExecute(result);
  }

  @Override
  protected void onCancelled()
  {
    super.onCancelled();
  }

  public synchronized boolean isCancelRequested()
  {
    return cRequestCanceled;
  }
  
  final TicketDetailActivity activity;
  
  private boolean cRequestCanceled = false;
}
