/*
 * Turns a single tap on the banner pager into a click on the current page's view, which is found
 * by using the current item index as its view tag. If no view has that tag nothing is clicked, but
 * the tap is still reported as consumed.
 */
package com.priralio.usimsvcm.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;


class UsePlaceDetailTapListener extends GestureDetector.SimpleOnGestureListener
{
  UsePlaceDetailTapListener(UsePlaceDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    View view = activity.bannerViewPager.findViewWithTag(activity.bannerViewPager.getCurrentItem());
    if (view != null)
    {
      view.performClick();
    }
    return true;
  }
  
  final UsePlaceDetailActivity activity;
}
