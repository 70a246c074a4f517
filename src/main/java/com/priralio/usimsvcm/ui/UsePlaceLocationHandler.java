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
      activity.centerLatitude = activity.currentLatitude;
      activity.centerLongitude = activity.currentLongitude;

      activity.moveMapCenter(activity.centerLatitude, activity.centerLongitude);
      if (activity.usePlaceList.size() == 0)
      {
        activity.requestUsePlaceList(activity.centerLatitude, activity.centerLongitude, "", "");
      }
      else
      {
        activity.clearPoiItems();
        activity.refreshListView();
        activity.addPoiItems(activity.usePlaceList, 0);
      }

      ProgressDialogUtility.dismissProgressDialog();
      Utility.showToast(activity.activityContext, activity.getString(R.string.toast_selectMap), Toast.LENGTH_SHORT);

      LocationUtility.requestRemoveUpdate();
    }
  }
  
  final UsePlaceActivity activity;
}
