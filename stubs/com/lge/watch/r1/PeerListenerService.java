package com.lge.watch.r1;

import android.content.Intent;

import com.lge.watch.wman.PeerListenerServiceForWman;

/**
 * Stand-in for the watch SDK's PeerListenerService: the service the watch manager starts with the
 * com.lge.watch.* actions. PeerListenerServiceForWman dispatches them; the hooks let a subclass
 * follow the service's life.
 */
public abstract class PeerListenerService extends PeerListenerServiceForWman {

    @Override
    public void onCreate() {
        super.onCreate();
        onCreatePeerListenerService();
    }

    @Override
    public void onDestroy() {
        onDestroyPeerListenerService();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartCommandPeerListenerService(intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    public void onCreatePeerListenerService() {
    }

    public void onDestroyPeerListenerService() {
    }

    public void onStartCommandPeerListenerService(Intent intent, int flags, int startId) {
    }
}
