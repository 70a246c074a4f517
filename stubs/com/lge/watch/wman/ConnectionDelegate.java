package com.lge.watch.wman;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the watch SDK's ConnectionDelegate: watches the watch manager's connection property
 * (content://com.lge.wman.property/local/qpair/connected, 1 while the watch is connected) through a
 * ConnectionObserver and hands each change to its listener.
 */
class ConnectionDelegate {
    static final String LOG_TAG = "ConnectionDelegate";
    static final String CONNECTION_KEY = "connected";

    ConnectionPropertyListener listener;
    private ConnectionObserver observer;

    void register(Context context, ConnectionPropertyListener listener) {
        this.listener = listener;
        observer = new ConnectionObserver(this, new Handler(Looper.getMainLooper()));
        context.getContentResolver().registerContentObserver(
                Uri.parse(WormholeProperties.LOCAL_WORMHOLE_PROPERTY_PREFIX + CONNECTION_KEY), false, observer);
    }

    void unregister(Context context) {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        listener = null;
    }
}
