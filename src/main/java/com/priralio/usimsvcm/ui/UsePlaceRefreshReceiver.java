/*
 * Keeps the use-place list in step with broadcasts. The go-other-activity action finishes the
 * activity, and a content refresh from the favorite alarm source updates one place's favorite
 * flag. The refresh extra needs at least three strings (source, id and command), plus a fourth
 * string holding the favorite value.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;

import java.util.ArrayList;

class UsePlaceRefreshReceiver extends BroadcastReceiver
{
  UsePlaceRefreshReceiver(UsePlaceActivity usePlaceActivity)
  {
    activity = usePlaceActivity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
 
    if(action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY"))
    {
      activity.finish();
    } 
    else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH"))
    {
      ArrayList<String> refreshData = intent.getStringArrayListExtra("refreshData");

      if(refreshData != null && refreshData.size() > 2)
      {
        String from = refreshData.get(0);
        String id   = refreshData.get(1);
        String cmd  = refreshData.get(2);

        if(TextUtils.equals(from, "useplace_favorite_alarm"))
        {
          String favoriteYn = refreshData.size() > 3 ? refreshData.get(3) : null;

          // Only command "10" with a non-empty favorite value is applied. With just three elements
          // favoriteYn is null, and nothing changes.
          if(TextUtils.equals(cmd, "10") && !TextUtils.isEmpty(favoriteYn))
          {
            if( activity.placeEntries != null && !activity.placeEntries.isEmpty())
            {
              boolean bRefresh = false;

              // The first entry whose UsePlaceId equals the id is updated and the search stops
              // there. The adapter is notified only if a match was found.
              for(int i = 0; i < activity.placeEntries.size(); i++)
              {
                SgwVDQ01Entry item = (SgwVDQ01Entry)activity.placeEntries.get(i);

                if(item.getValue("UsePlaceId").equals(id))
                {
                  bRefresh = true;
                  item.setValue("FavoriteYn", favoriteYn);
                  break;
                }
              }
              if(bRefresh)activity.placeAdapter.notifyDataSetChanged();
            }
          }
        }
      }
    }
  }
  
  final UsePlaceActivity activity;
}
