package com.lge.watch.r1;

import android.content.Context;

import com.lge.watch.impl.PeerInterface;

/**
 * Stand-in for the watch SDK's PeerLink (Peer.Link): activates the link to the watch manager and
 * reports its state.
 */
public class PeerLink {
    private final PeerInterface peer;

    PeerLink(PeerInterface peer) {
        this.peer = peer;
    }

    public void activate(Context context, ActivationListener activationListener) {
        peer.activate(context, activationListener);
    }

    public void deactivate() {
        peer.deactivate();
    }

    public boolean isActivated() {
        return peer.isActivated();
    }

    public boolean isConnected() {
        return peer.isConnected();
    }

    public interface ActivationListener {
        void onActivated();

        void onActivationFailed();

        void onDeactivated();
    }

    /**
     * Told when the watch connects to or disconnects from the phone.
     */
    public interface ConnectionChangeListener {
        void onConnectionChanged(boolean connected);
    }
}
