/*
 * Relays one peer's activation callbacks into its ActivationGroup, so the caller's listener hears
 * a single combined result instead of one per peer. All list changes happen under the group's
 * lock, and the caller's listener is invoked only after the lock is released.
 */
package com.lge.watch.impl;

import android.util.Log;

import com.lge.watch.r1.PeerLink;

class PeerActivationForwarder implements PeerLink.ActivationListener {
    final ActivationGroup owner;
    private final PeerLink.ActivationListener activationListener;
    private final PeerInterface peer;

    public PeerActivationForwarder(ActivationGroup activationGroup, PeerInterface peer, PeerLink.ActivationListener activationListener) {
        this.owner = activationGroup;
        this.peer = peer;
        this.activationListener = activationListener;
    }

    @Override
    public void onActivated() {
        synchronized (this.owner.lock) {
            this.owner.activated = true;
            // remove returning false means this peer already reported, so repeat callbacks are
            // ignored; only the callback that empties pending reports onward.
            if (!this.owner.pending.remove(this.peer) || !this.owner.pending.isEmpty()) {
                return;
            }
        }
        this.activationListener.onActivated();
    }

    @Override
    public void onActivationFailed() {
        boolean anyActivated = false;
        synchronized (this.owner.lock) {
            this.owner.activePeers.remove(this.peer);
            // Example with peers A and B: A activates (activated = true, pending {B}), then B
            // fails; pending empties and activated is true, so onActivated is reported rather than
            // a failure.
            if (!this.owner.pending.remove(this.peer) || !this.owner.pending.isEmpty()) {
                return;
            }
            if (this.owner.activated) {
                anyActivated = true;
            }
        }
        if (anyActivated) {
            this.activationListener.onActivated();
            return;
        }
        Log.e(PeerInterfaceDuplicator.TAG, "all Peer implementations have failed to activate.");
        this.activationListener.onActivationFailed();
    }

    @Override
    public void onDeactivated() {
        synchronized (this.owner.lock) {
            // Reports onDeactivated only when the last active peer deactivates.
            if (!this.owner.activePeers.remove(this.peer) || !this.owner.activePeers.isEmpty()) {
                return;
            }
        }
        this.activationListener.onDeactivated();
    }
}
