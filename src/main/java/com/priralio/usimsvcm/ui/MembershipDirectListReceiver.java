/*
 * Broadcast receiver tied to the membership direct list activity; its onReceive does nothing, and
 * its only constructor is private.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MembershipDirectListReceiver extends BroadcastReceiver
{
    final MembershipDirectListActivity activity;

    private MembershipDirectListReceiver(MembershipDirectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
