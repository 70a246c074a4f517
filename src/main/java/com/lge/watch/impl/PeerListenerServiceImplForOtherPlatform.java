/*
 * Abstract service base whose subclasses receive connection, property-change and message
 * callbacks; onBind is final and returns null, so clients cannot bind to it.
 */
package com.lge.watch.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class PeerListenerServiceImplForOtherPlatform extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    protected abstract void onConnected();

    protected abstract void onDisconnected();

    public abstract void onPropertyChange(boolean flag, String property);

    public abstract void onReceiveMessage(Bundle bundle);
}
