/*
 * Shared bookkeeping for one fan-out activation: every peer starts in both pending and
 * activePeers, and the forwarders made here update those lists under lock to decide when to notify
 * the caller.
 */
package com.lge.watch.impl;

import android.content.Context;

import com.lge.watch.r1.PeerLink;

import java.util.ArrayList;
import java.util.Collection;

class ActivationGroup {

    final Collection<PeerInterface> activePeers;
    transient boolean activated;
    final Object lock;
    final Collection<PeerInterface> pending;

    ActivationGroup(Collection<PeerInterface> collection) {
        this.lock = new Object();
        this.activated = false;
        this.pending = new ArrayList<>(collection);
        this.activePeers = new ArrayList<>(collection);
    }

    void activate(Context context, PeerLink.ActivationListener activationListener) {
        // Iterates a copy since a forwarder may remove its peer from pending while peer.activate
        // is still running.
        for (PeerInterface peerInterface : new ArrayList<>(this.pending)) {
            peerInterface.activate(context, new PeerActivationForwarder(this, peerInterface, activationListener));
        }
    }
}
