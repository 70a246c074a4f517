/*
 * Reloads the favorite use place list when a contents-refresh broadcast reports a
 * "useplace_favorite_alarm" event of type "10". It closes the activity on a "GO_OTHER_ACTIVITY"
 * broadcast.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class OptionMenuFavoriteUsePlaceReceiver extends BroadcastReceiver
{

    OptionMenuFavoriteUsePlaceReceiver(OptionMenuFavoriteUsePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String actionString = intent.getAction();
        if(actionString.equals( "com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH" )) {
            ArrayList<String> refreshList = intent.getStringArrayListExtra( "refreshData" );
            if(refreshList != null && refreshList.size() > 0 && refreshList.get( 0 ).equals( "useplace_favorite_alarm" )) {
                // The type is read from the third entry, so this event needs at least three
                // entries; types other than "10" are ignored here.
                if(refreshList.get( 2 ).equals( "10" ))
                    activity.requestUsePlaceList( "" );
            }
        }
        else if(actionString.equals( "com.priralio.usimsvcm.GO_OTHER_ACTIVITY" ))
        {
            activity.finish();
        }
    }

    final OptionMenuFavoriteUsePlaceActivity activity;
}
