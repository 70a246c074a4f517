/*
 * Starts faceBookHelper authorization for the place detail activity with its permission set and
 * request code 0. The result goes to a new UsePlaceDetailSnsListener.
 */
package com.priralio.usimsvcm.ui;

class DetailAuthorizeRunnable implements Runnable
{
  DetailAuthorizeRunnable(UsePlaceDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    activity.faceBookHelper.authorize(activity, activity.facebookPermissions, 0, new UsePlaceDetailSnsListener(activity));

  }
  
  final UsePlaceDetailActivity activity;
}
