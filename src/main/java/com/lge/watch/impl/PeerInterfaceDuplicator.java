/*
 * Presents several PeerInterface implementations as one by forwarding each call to the peers in
 * insertion order. Activation is counted: the first activate builds an ActivationGroup whose
 * forwarders merge the peers' results into one callback, and later calls answer at once. Property
 * getters return the first peer value that differs from the default, while isActivated and
 * isConnected are true if any peer reports true. Setters, sends and listener add and remove calls
 * are broadcast to all peers.
 */
package com.lge.watch.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerInterfaceDuplicator implements PeerInterface {
    /**
     * Also used by PeerActivationForwarder when logging that every peer failed.
     */
    static final String TAG = PeerInterfaceDuplicator.class.getSimpleName();
    /**
     * Peer order, as passed to getPeerInterface, decides which peer wins in the property getters.
     */
    Collection<PeerInterface> peers = new ArrayList<>(2);
    /**
     * Counts activate calls; only the call that finds it at zero starts real peer activation, and
     * deactivate lowers or resets it.
     */
    AtomicInteger activationCount = new AtomicInteger(0);

    /**
     * Builds a duplicator over the given peers in argument order; with no arguments it has no
     * peers, so getters return the default and the boolean queries return false.
     */
    public static PeerInterface getPeerInterface(PeerInterface... peerInterfaceArr) {
        PeerInterfaceDuplicator peerInterfaceDuplicator = new PeerInterfaceDuplicator();
        peerInterfaceDuplicator.peers.addAll(Arrays.asList(peerInterfaceArr));
        return peerInterfaceDuplicator;
    }

    @Override
    public void activate(Context context, PeerLink.ActivationListener activationListener) {
        Log.d(TAG, "Watch Library version: 1.0.13");
        // A null listener is replaced so the forwarders can call it unconditionally.
        if (activationListener == null) {
            activationListener = new DummyActivationListener();
        }
        // getAndIncrement makes the check and the increment one atomic step, so of concurrent
        // first calls only one sees zero and starts the group; every other call reports
        // onActivated at once without contacting the peers.
        if (this.activationCount.getAndIncrement() != 0) {
            activationListener.onActivated();
        } else {
            // The new group copies the peer list, so its pending and activePeers tracking is
            // independent of peers.
            new ActivationGroup(this.peers).activate(context, activationListener);
        }
    }

    @Override
    public void addConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener) {
        for (PeerInterface peer : this.peers) {
            peer.addConnectionChangeListener(connectionChangeListener);
        }
    }

    @Override
    public void addMessageListener(PeerApp.MessageListener messageListener) {
        for (PeerInterface peer : this.peers) {
            peer.addMessageListener(messageListener);
        }
    }

    @Override
    public void addPropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener) {
        for (PeerInterface peer : this.peers) {
            peer.addPropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void deactivate() {
        // Peers are deactivated only when the decrement lands exactly on zero; any other result,
        // such as 1 after two activations or -1 with no prior activation, resets the count to zero
        // and forwards nothing.
        if (this.activationCount.decrementAndGet() != 0) {
            this.activationCount.set(0);
            return;
        }
        for (PeerInterface peer : this.peers) {
            peer.deactivate();
        }
    }

    @Override
    public float getLocalProperty(String key, float defValue) {
        // Example with defValue 0: if the first peer returns 0 and the second returns 5, the loop
        // skips the first and returns 5; if all peers return 0, 0 is returned.
        float ret = defValue;
        for (PeerInterface peer : peers) {
            float result = peer.getLocalProperty(key, defValue);
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public int getLocalProperty(String key, int defValue) {
        int ret = defValue;
        for (PeerInterface peer : peers) {
            int result = peer.getLocalProperty(key, defValue);
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public long getLocalProperty(String key, long defValue) {
        long ret = defValue;
        for (PeerInterface peer : peers) {
            long result = peer.getLocalProperty(key, defValue);
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public String getLocalProperty(String key, String defValue) {
        String ret = defValue;
        for (PeerInterface peer : peers) {
            String result = peer.getLocalProperty(key, defValue);
            // A null result is skipped; when defValue is null, any non-null result counts as
            // differing and wins.
            if (result != null && !result.equals(defValue)) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public float getPeerProperty(String key, float defValue) {
        float ret = defValue;
        for (PeerInterface peer : peers) {
            float result = peer.getPeerProperty(key, defValue);
            // Same first-differing-value rule as the getLocalProperty overloads, applied to
            // getPeerProperty.
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public int getPeerProperty(String key, int defValue) {
        int ret = defValue;
        for (PeerInterface peer : peers) {
            int result = peer.getPeerProperty(key, defValue);
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public long getPeerProperty(String key, long defValue) {
        long ret = defValue;
        for (PeerInterface peer : peers) {
            long result = peer.getPeerProperty(key, defValue);
            if (result != defValue) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public String getPeerProperty(String key, String defValue) {
        String ret = defValue;
        for (PeerInterface peer : peers) {
            String result = peer.getPeerProperty(key, defValue);
            if (result != null && !result.equals(defValue)) {
                ret = result;
                break;
            }
        }
        return ret;
    }

    @Override
    public boolean isActivated() {
        // True as soon as any one peer is activated, so a partial activation still reads as
        // activated.
        for (PeerInterface peer : this.peers) {
            if (peer.isActivated()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        // Likewise true if any one peer is connected.
        for (PeerInterface peer : this.peers) {
            if (peer.isConnected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener) {
        for (PeerInterface peer : this.peers) {
            peer.removeConnectionChangeListener(connectionChangeListener);
        }
    }

    @Override
    public void removeLocalProperty(String key) {
        for (PeerInterface peer : this.peers) {
            peer.removeLocalProperty(key);
        }
    }

    @Override
    public void removeMessageListener(PeerApp.MessageListener messageListener) {
        for (PeerInterface peer : this.peers) {
            peer.removeMessageListener(messageListener);
        }
    }

    @Override
    public void removePropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener) {
        for (PeerInterface peer : this.peers) {
            peer.removePropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void sendFile(Bundle bundle) {
        // The same Bundle object is handed to every peer in turn.
        for (PeerInterface peer : this.peers) {
            peer.sendFile(bundle);
        }
    }

    @Override
    public void sendMessage(Bundle bundle) {
        for (PeerInterface peer : this.peers) {
            peer.sendMessage(bundle);
        }
    }

    @Override
    public void setLocalProperty(String key, float value) {
        // Broadcast to every peer, unlike the getters, which stop at the first differing value.
        for (PeerInterface peer : this.peers) {
            peer.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, int value) {
        for (PeerInterface peer : this.peers) {
            peer.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, long value) {
        for (PeerInterface peer : this.peers) {
            peer.setLocalProperty(key, value);
        }
    }

    @Override
    public void setLocalProperty(String key, String value) {
        for (PeerInterface peer : this.peers) {
            peer.setLocalProperty(key, value);
        }
    }
}
