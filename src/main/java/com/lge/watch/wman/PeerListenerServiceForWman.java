/*
 * Abstract base service that receives watch-link events both as start intents and as local
 * broadcasts. It funnels them into the same inherited onConnected, onDisconnected,
 * onPropertyChange and onReceiveMessage methods. onCreate activates the peer link and then
 * registers the local receiver. onDestroy unregisters that receiver before the superclass tears
 * down, so the receiver lives as long as the service. This class only decodes actions and extras.
 */
package com.lge.watch.wman;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lge.watch.impl.PeerListenerServiceImplForOtherPlatform;
import com.lge.watch.r1.Peer;

public abstract class PeerListenerServiceForWman extends PeerListenerServiceImplForOtherPlatform {
    private static final String logTag = "PeerListenerService";
    /**
     * Built with this service instance so that broadcasts can call back into it; there is one
     * receiver per service.
     */
    BroadcastReceiver resultReceiver = new ListenerBroadcastReceiver(this);

    public static final String KEY_ACTION_PROPERTY_BR_RESULT = "com.lge.wman.KEY_ACTION_PROPERTY_BR_RESULT";
    public static final String KEY_ACTION_FILE_BR_RESULT = "com.lge.wman.KEY_ACTION_BR_FILE_RESULT";

    public static final String KEY_EXTRA_BUNDLE = "com.lge.wman.KEY_EXTRA_BUNDLE";
    public static final String KEY_EXTRA_RESULT_CODE = "com.lge.wman.KEY_EXTRA_RESULT_CODE";
    public static final String KEY_EXTRA_IS_LOCAL_PROPERTY = "com.lge.wman.KEY_EXTRA_IS_LOCAL_PROPERTY";
    public static final String KEY_EXTRA_PROPERTY_KEY = "com.lge.wman.KEY_EXTRA_PROPERTY_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        Peer.Link.activate(getApplicationContext(), null);

        IntentFilter filter = new IntentFilter();
        filter.addAction(PeerListenerServiceForWman.KEY_ACTION_FILE_BR_RESULT);
        filter.addAction(PeerListenerServiceForWman.KEY_ACTION_PROPERTY_BR_RESULT);
        // Local broadcasts stay inside this process, and these two action constants are exactly
        // what ListenerBroadcastReceiver dispatches on.
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(this.resultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(this.resultReceiver);

        super.onDestroy();
    }

    /**
     * Actions are compared case-insensitively, except the built-in prefix check, which is
     * case-sensitive. A null intent, a null action or an unknown action does nothing.
     * START_NOT_STICKY means the system does not restart the service with a null intent after
     * killing it.
     */
    public int onStartCommand(Intent intent, int flags, int startId){
        Log.d(logTag, "onStartCommand(intent=" + intent + ")");
        if(intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase("com.lge.watch.CONNECTED")) {
                    onConnected();
                } else if (action.equalsIgnoreCase("com.lge.watch.DISCONNECTED")) {
                    onDisconnected();
                } else if (action.equalsIgnoreCase("com.lge.watch.PROP_CHANGED")) {
                    String key = intent.getStringExtra("com.lge.watch.PROP_KEY");
                    boolean local = intent.getBooleanExtra("com.lge.watch.PROP_IS_LOCAL", false);
                    onPropertyChange(local, key);
                } else if (action.equalsIgnoreCase("com.lge.watch.WATCH_COMMON_ACTION") ||
                        action.startsWith("com.lge.watch.WATCH_COMMON_ACTION_BUILT_IN") ||
                        action.equalsIgnoreCase("com.lge.watch.luna.send.message")){
                    Bundle bundle = new Bundle();
                    PeerIntentBundle.makeBundleFromIntent(bundle, intent);
                    onReceiveMessage(bundle);
                }
            }
        }
        return START_NOT_STICKY;
    }
}
