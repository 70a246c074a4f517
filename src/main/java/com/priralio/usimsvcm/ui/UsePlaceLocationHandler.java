/*
 * Handles the location timeout for the use-place map. Message 0 means no fresh fix arrived, so the
 * cached coordinates become the current ones and the map is recentered. Places are then either
 * requested anew or redrawn, the progress dialog is closed, and a toast prompts the user to pick a
 * spot on the map.
 */
package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class UsePlaceLocationHandler extends Handler
{
  UsePlaceLocationHandler (UsePlaceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // No new location arrived in time: fall back to the last known one
    if (msg.what == 0)
    {
      activity.currentLatitude = activity.cacheLatitude;
      activity.currentLongitude = activity.cacheLongitude;

      activity.refreshMapView(activity.currentLatitude, activity.currentLongitude);
      // An empty place list triggers a new search around the cached spot with empty filters.
      // Otherwise the existing entries are redrawn from index 0 around a refreshed current marker,
      // without a request.
      if (activity.placeEntries.size() == 0)
      {
        activity.requestVdq01(activity.currentLatitude, activity.currentLongitude, "", "");
      }
      else
      {
        activity.clearPoiItems();
        activity.updateCurrentMarker();
        activity.addPoiItems(activity.placeEntries, 0);
      }

      ProgressDialogUtility.dismissProgressDialog();
      Utility.showToast(activity.appContext, activity.getString(R.string.toast_selectMap), Toast.LENGTH_SHORT);

      LocationUtility.requestRemoveUpdate();
    }
  }
  
  final UsePlaceActivity activity;
}
