/*
 * Closes the permission dialog, opens the system app details settings page for this package in a
 * new task, and then finishes the activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class MembershipProvisionAppSettingsListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionAppSettingsListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.permissionDialog.dismiss();

        // Any exception from building or starting the intent is swallowed before finish is
        // reached, so the activity stays open when settings cannot be opened.
        try
        {
            Intent appSettingsIntent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
            appSettingsIntent.setData( Uri.parse( "package:" + "com.priralio.usimsvcm" ) );
            appSettingsIntent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            activity.startActivity( appSettingsIntent );
            activity.finish();
        }
        catch(Exception e){}
    }
}
