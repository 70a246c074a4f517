/*
 * Keeps the alarm use place screen in step with app-wide broadcasts. A contents-refresh broadcast
 * carries a string list whose first entry names the event. For "useplace_favorite_alarm" with type
 * "20", the receiver removes or inserts one row in the activity's list and switches between the
 * list and the empty view. For "useplace_noti_list_update", it refreshes the notice button and
 * reloads the list. A "GO_OTHER_ACTIVITY" broadcast closes the activity, and every change is made
 * directly on the activity's list, adapter and views.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;

class AlarmUsePlaceReceiver extends BroadcastReceiver
{

    AlarmUsePlaceReceiver(OptionMenuAlarmUsePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String actionString = intent.getAction();
        if(actionString.equals( "com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH" )) {
           ArrayList<String> refreshList = intent.getStringArrayListExtra( "refreshData" );
           // The refresh is ignored when no data arrives or the current list is missing.
           if(refreshList != null && refreshList.size() > 0 && activity.usePlaceList != null) {
               // Entries by position are 0 the event name, 1 the use place id, 2 the type and 3
               // the action flag; the favorite alarm branch reads all four, so it expects at least
               // four entries.
               String api_id = refreshList.get( 0 );
               if(api_id.equals( "useplace_favorite_alarm" )) {
                   String usePlaceId = refreshList.get( 1 );
                   String sicoType = refreshList.get( 2 );
                   String actionType = refreshList.get( 3 );

                   if(sicoType.equals( "20" )) {
                       // Any action other than "Y", including null, counts as a removal;
                       // TextUtils.equals compares null without throwing.
                       if(!TextUtils.equals(actionType, "Y" )) {
                           //remove command
                           for(int i = 0 ; i < activity.usePlaceList.size() ; i++ ) {
                               if(TextUtils.equals( (String) ((HashMap) activity.usePlaceList.get( i )).get( "UsePlaceId" ), usePlaceId )) {
                                   // Only the first row whose id matches is removed, and the
                                   // method returns right after, so the loop never runs on over
                                   // indices that have just shifted.
                                   activity.usePlaceList.remove( i );
                                   activity.adapter.notifyDataSetChanged();

                                   // When the last row goes, the empty view takes the list's
                                   // place.
                                   if(activity.usePlaceList.isEmpty())
                                   {
                                       activity.emptyView.setVisibility( View.VISIBLE );
                                       activity.listView.setVisibility( View.GONE );
                                   }
                                   return;
                               }
                           }
                       }
                       else {
                           //regi command
                           ArrayList<HashMap<String, String>> list = activity.databaseManager.requestDataBase( RequestTypeDb.readUsePlaceNotice, usePlaceId );
                           // The new row is read from the local database by its id and put at the
                           // top; if nothing comes back, the list is left unchanged.
                           if( list != null && !list.isEmpty() ){
                              activity.usePlaceList.add( 0, list.get(0) );
                              activity.adapter.setDataSet( activity.usePlaceList );
                              activity.adapter.notifyDataSetChanged();
                           }

                           // Exactly one row, as right after the first insert into an empty list,
                           // means the adapter is attached again and the list is shown in place of
                           // the empty view.
                           if(activity.usePlaceList.size() == 1)
                           {
                               activity.listView.setAdapter( activity.adapter );
                               activity.emptyView.setVisibility( View.GONE );
                               activity.listView.setVisibility( View.VISIBLE );
                           }
                       }
                   }
               }
               else if(api_id.equals( "useplace_noti_list_update" ))
               {
                   // Updates the notification button from stored state before requesting the
                   // use place list again.
                   activity.setNotiButton( activity.databaseManager.getUsePlaceNotiState() );
                   activity.requestUsePlaceList();
               }
           }
        }

        else if(actionString.equals( "com.priralio.usimsvcm.GO_OTHER_ACTIVITY" ))
        {
            // Any move to another activity closes this screen.
            activity.finish();
        }
    }

    final OptionMenuAlarmUsePlaceActivity activity;
}
