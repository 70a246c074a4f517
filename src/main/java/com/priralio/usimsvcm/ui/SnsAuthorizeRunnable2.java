/*
 * Restarts faceBookHelper authorization for the ticket detail activity with its permission set and
 * request code 0. The result goes to a new TicketDetailSnsResultListener.
 */
package com.priralio.usimsvcm.ui;

class SnsAuthorizeRunnable2 implements Runnable
{
  SnsAuthorizeRunnable2(TicketSnsListener listener)
  {
    outer = listener;
  }

  public void run()
  {
    outer.activity.faceBookHelper.authorize(outer.activity, outer.activity.facebookPermissions, 0, new TicketDetailSnsResultListener(outer.activity));
  }
  
  final TicketSnsListener outer;
  
}
