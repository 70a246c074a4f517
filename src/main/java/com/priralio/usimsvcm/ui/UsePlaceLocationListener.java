package com.priralio.usimsvcm.ui;

import android.location.Location;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;

class UsePlaceLocationListener implements LocationUtility.IRequestLocationListener
{
  UsePlaceLocationListener(UsePlaceActivity usePlaceActivity)
  {
    this.activity = usePlaceActivity;
  }
  
  @Override
  public void onLocationChanged(Location location)
  {
    DebugMsg.d(activity.TAG, "onLocationChanged(" + location.toString() + ")");

    if (location != null)
    {
      activity.locationHandler.removeMessages(0);
      activity.currentLatitude = location.getLatitude();
      activity.currentLongitude = location.getLongitude();

      activity.centerLatitude = activity.currentLatitude;
      activity.centerLongitude = activity.currentLongitude;
      activity.moveMapCenter(activity.centerLatitude, activity.centerLongitude);
      activity.requestUsePlaceList(activity.currentLatitude, activity.currentLongitude, "", "");
    }
    
  }
  
  final UsePlaceActivity activity;
}
