/*
 * Receives location fixes for the use-place map. Each fix cancels the pending timeout message in
 * messageHandler and stores its coordinates in both the cache and current fields. It then
 * recenters the map and requests places around that point with empty filters.
 */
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
      // Removing message 0 stops UsePlaceLocationHandler from applying the cached fallback after a
      // real fix has arrived.
      activity.messageHandler.removeMessages(0);
      activity.cacheLatitude = location.getLatitude();
      activity.cacheLongitude = location.getLongitude();

      activity.currentLatitude = activity.cacheLatitude;
      activity.currentLongitude = activity.cacheLongitude;
      activity.refreshMapView(activity.currentLatitude, activity.currentLongitude);
      activity.requestVdq01(activity.cacheLatitude, activity.cacheLongitude, "", "");
    }
    
  }
  
  final UsePlaceActivity activity;
}
