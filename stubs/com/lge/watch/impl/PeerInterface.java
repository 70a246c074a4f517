package com.lge.watch.impl;

import android.content.Context;
import android.os.Bundle;

import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

/**
 * Stand-in for the watch SDK's PeerInterface: one link to the watch manager. Implemented by
 * PeerInterfaceDuplicator and wman.PeerForWman; the members are those they implement.
 */
public interface PeerInterface {
    void activate(Context context, PeerLink.ActivationListener activationListener);

    void deactivate();

    boolean isActivated();

    boolean isConnected();

    void addConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener);

    void removeConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener);

    void addMessageListener(PeerApp.MessageListener messageListener);

    void removeMessageListener(PeerApp.MessageListener messageListener);

    void addPropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener);

    void removePropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener);

    void sendMessage(Bundle bundle);

    void sendFile(Bundle bundle);

    float getLocalProperty(String key, float defValue);

    int getLocalProperty(String key, int defValue);

    long getLocalProperty(String key, long defValue);

    String getLocalProperty(String key, String defValue);

    float getPeerProperty(String key, float defValue);

    int getPeerProperty(String key, int defValue);

    long getPeerProperty(String key, long defValue);

    String getPeerProperty(String key, String defValue);

    void setLocalProperty(String key, float value);

    void setLocalProperty(String key, int value);

    void setLocalProperty(String key, long value);

    void setLocalProperty(String key, String value);

    void removeLocalProperty(String key);
}
