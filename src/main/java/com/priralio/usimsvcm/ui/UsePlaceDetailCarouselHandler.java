/*
 * Handles timed messages for the place detail screen. Message 0 advances the banner pager by one
 * page, wrapping from the last page to the first, and message 1 hides the notice view.
 */
package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UsePlaceDetailCarouselHandler extends Handler
{
  UsePlaceDetailCarouselHandler(UsePlaceDetailActivity usePlaceDetailActivity)
  {
    this.activity = usePlaceDetailActivity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if ( msg.what == 0)
    {
      // Advance the banner unless the user is touching it, wrapping to the first page
      if (activity.isTouching == false)
      {
        // Example with 3 banners: position 0 moves to 1, position 1 moves to 2, and position 2
        // wraps to 0. A position past the last page, or an empty banner list, leaves the pager
        // where it is.
        if (activity.bannerPosition < activity.bannerEntries.size() - 1)
        {
          activity.bannerViewPager.setCurrentItem(activity.bannerPosition + 1, false);
        }
        else if(activity.bannerPosition == activity.bannerEntries.size() - 1)
        {
          activity.bannerViewPager.setCurrentItem(0, false);

        }
      }
    }
    else if ( msg.what == 1)
    {
      activity.noticeView.setVisibility(View.GONE);
    }
  }
  
  final UsePlaceDetailActivity activity;
}
