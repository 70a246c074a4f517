package com.lge.watch.r1;

import android.os.Bundle;

import com.lge.watch.impl.PeerInterface;

/**
 * Stand-in for the watch SDK's PeerApp (Peer.App): messages between this app and its watch app.
 */
public class PeerApp {
    private final PeerInterface peer;

    PeerApp(PeerInterface peer) {
        this.peer = peer;
    }

    public void addMessageListener(MessageListener messageListener) {
        peer.addMessageListener(messageListener);
    }

    public void sendMessage(Bundle bundle) {
        peer.sendMessage(bundle);
    }

    /**
     * Callbacks for messages; each does nothing unless overridden.
     */
    public abstract static class MessageListener {
        public void onReceiveMessage(Bundle message) {
        }

        public void onSendFailure(Bundle message, int errorCode) {
        }

        public void onSendSuccess(Bundle message) {
        }
    }

    public interface PropertyChangeListener {
        void onPropertyChange(boolean isLocal, String key);
    }
}
