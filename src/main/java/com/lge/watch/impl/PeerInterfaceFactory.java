package com.lge.watch.impl;

import com.lge.watch.wman.PeerForWman;

public class PeerInterfaceFactory {
    /**
     * @return a {@link PeerInterface} backed by {@link PeerForWman}.
     */
    public static PeerInterface create() {
        // Only one peer, but the wrapper still adds reference-counted activation and null-listener
        // handling.
        return PeerInterfaceDuplicator.getPeerInterface(new PeerForWman());
    }
}
