/*
 * Converts each incoming watch broadcast's extras into a bundle and dispatches it to the
 * registered ICbWatchReceiver as a message, a failure or a success. An action matches either by
 * the exact plain name or by a partner-scoped built-in prefix. The callback must be set through
 * setICbWatchReceiver before broadcasts arrive; PeerServiceConnection sets it just after
 * registering this receiver.
 */
package com.lge.watch.wman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WatchReceiver extends BroadcastReceiver {
    private static final String logTag = WatchReceiver.class.getSimpleName();
    private ICbWatchReceiver callback = null;
    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        String sAction = intent.getAction();
        Log.i(logTag, "action : " + sAction);
        // Actions matching none of the three groups are converted but then dropped.
        if (sAction == null) return;
        Bundle extraBundle = new Bundle();
        PeerIntentBundle.makeBundleFromIntent(extraBundle, intent);
        
        if (WmanContants.WATCH_COMMON_ACTION.equals(sAction) ||
        	sAction.startsWith(WmanContants.WATCH_COMMON_ACTION_BUILT_IN)){
            callback.receiveMessage(extraBundle);
        } else if (WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION.equals(sAction) ||
        		   sAction.startsWith(WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN)){
            callback.receiveFailMessage(extraBundle);
        } else if (WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION.equals(sAction) ||
        		   sAction.startsWith(WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN)){
            callback.receiveSuccessMessage(extraBundle);
        }
    }

    public void setICbWatchReceiver(ICbWatchReceiver cb) {
        callback = cb;
    }

}
