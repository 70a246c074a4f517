/*
 * Updates the place detail list when a content-refresh broadcast reports that an item became
 * owned, and closes the activity on the go-other-activity broadcast. The refresh extra holds three
 * strings read as source, id and command. For commands M, S and C, the receiver reads the matching
 * local database rows for the id. If any rows exist, it sets Owner to 10 on each matching entry,
 * and for M and C it also copies Barcode and ContentNo from the first row.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import java.util.ArrayList;
import java.util.HashMap;

class UsePlaceDetailRefreshReceiver extends BroadcastReceiver
{
  UsePlaceDetailRefreshReceiver(UsePlaceDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();

    if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH"))
    {
      ArrayList<String> refreshData = intent.getStringArrayListExtra("refreshData");

      // A missing extra, or one with fewer than three elements, leaves the list unchanged.
      if(refreshData != null && refreshData.size() > 2)
      {
        String from = refreshData.get(0);
        String id   = refreshData.get(1);
        String cmd  = refreshData.get(2);

        {
          if(cmd.equals("M"))
          {
            // Membership entries are matched by ContentId, and every entry with that id is
            // updated, not only the first.
            ArrayList<HashMap<String, String>> items = activity.databaseManager.requestDataBase(RequestTypeDb.readMembership, id);

            if(items != null && !items.isEmpty())
            {
              for(int i = 0; i < activity.contentEntries.size(); i++)
              {
                if(((SgwVDQ03Entry)activity.contentEntries.get(i)).getValue("ContentId").equals(id))
                {
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("Owner", "10");
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("Barcode", items.get(0).get("Barcode"));
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("ContentNo", items.get(0).get("ContentNo"));
                }
              }
              // The adapter is refreshed whenever the database returned rows, even if no entry
              // matched.
              activity.placeListAdapter.notifyDataSetChanged();
            }
          }
          else if(cmd.equals("S"))
          {
            // Stamp entries only have ownership set, and they are matched on the Id value instead
            // of ContentId.
            ArrayList<HashMap<String, String>> items = activity.databaseManager.requestDataBase(RequestTypeDb.readStamp, id);

            if(items != null && !items.isEmpty())
            {
              for(int i = 0; i < activity.contentEntries.size(); i++)
              {
                if(((SgwVDQ03Entry)activity.contentEntries.get(i)).getValue("Id").equals(id))
                {
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("Owner", "10");
                }
              }
              activity.placeListAdapter.notifyDataSetChanged();
            }
          }
          else if(cmd.equals("C"))
          {
            // Coupon ids may come as "<couponId>_<suffix>"
            String couponId = "";

            // Example: id "123_45" becomes id "123" and couponId "45". An id without an underscore
            // keeps couponId as an empty string, and for "1_2_3" only "1" and "2" are kept.
            if(id.contains("_"))
            {
              String[] tempId = id.split("_");

              id       = tempId[0];
              couponId = tempId[1];
            }

            ArrayList<String> param = new ArrayList<String>();
            param.add(id);
            param.add(couponId);

            // Both parts go to the coupon query, and entries are then matched on CouponId against
            // the first part only.
            ArrayList<HashMap<String, String>> items = activity.databaseManager.requestDataBase(RequestTypeDb.readCoupon, param);

            if(items != null && !items.isEmpty())
            {
              for(int i = 0; i < activity.contentEntries.size(); i++)
              {
                if(((SgwVDQ03Entry)activity.contentEntries.get(i)).getValue("CouponId").equals(id))
                {
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("Owner", "10");
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("Barcode", items.get(0).get("Barcode"));
                  ((SgwVDQ03Entry)activity.contentEntries.get(i)).setValue("ContentNo", items.get(0).get("ContentNo"));
                }
              }
              activity.placeListAdapter.notifyDataSetChanged();
            }
          }
        }
      }
    } 
    else if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY"))
    {
      // Finishing here removes the detail screen whenever the go-other-activity broadcast arrives.
      activity.finish();
    }
  }
  
  final UsePlaceDetailActivity activity;
}
