/*
 * No-op activation listener, substituted when a caller passes null so callbacks need no null
 * checks.
 */
package com.lge.watch.impl;

import com.lge.watch.r1.PeerLink;

public class DummyActivationListener implements PeerLink.ActivationListener {

    @Override
    public void onActivated() {

    }

    @Override
    public void onActivationFailed() {

    }

    @Override
    public void onDeactivated() {

    }
}
