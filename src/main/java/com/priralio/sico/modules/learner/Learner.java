/*
 * Receives broadcasts and only writes a log line on each one, without reading the Context or the
 * Intent.
 */
package com.priralio.sico.modules.learner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.sico.common.DLog;

public class Learner extends BroadcastReceiver
{

    // ********************************************************************************************
    // # V A R I A B L E
    // ********************************************************************************************

    private final transient String TAG   = getClass().toString();

    // ********************************************************************************************
    // # F U N C T I O N
    // ********************************************************************************************

    // ============================================================================================
    /**
     * Override method.
     */
    // ============================================================================================

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The intent's action and extras are not examined, so every broadcast delivered here
        // produces the same log entry.
        DLog.i(TAG, "$$$$$$$$$$$$$$$$$ onReceive");
    }
}
