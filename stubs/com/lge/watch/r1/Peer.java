package com.lge.watch.r1;

import android.app.Notification;

import com.lge.watch.impl.PeerInterface;
import com.lge.watch.impl.PeerInterfaceFactory;

/**
 * Stand-in for the watch SDK's entry point Peer: Link (activation, connection) and App (messages)
 * are two faces of one PeerInterface from PeerInterfaceFactory, that is the watch manager link.
 */
public class Peer {
    private static final PeerInterface PEER = PeerInterfaceFactory.create();

    public static final PeerLink Link = new PeerLink(PEER);
    public static final PeerApp App = new PeerApp(PEER);

    /**
     * Notifications that are also shown on the watch; impl.PeerNotificationManager implements it.
     */
    public abstract static class NotificationManager {
        public NotificationManager() {
        }

        public abstract void cancel(int id);

        public abstract void cancel(String tag, int id);

        public abstract void cancelAll();

        public abstract void notify(int id, Notification notification);

        public abstract void notify(String tag, int id, Notification notification);
    }
}
