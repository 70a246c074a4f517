package com.lge.watch.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lge.watch.ISideNotification;

/**
 * One-shot connection that carries a single notify, cancel or cancelAll request and runs it when
 * the bind completes.
 */
public class PeerNotificationManager$SideServiceConnection implements ServiceConnection {

    private String action;
    final PeerNotificationManager owner;
    private String tag;
    private int id;
    private Notification notification;

    public PeerNotificationManager$SideServiceConnection(PeerNotificationManager owner, String tag, int id) {
        this.owner = owner;
        Log.i("PeerNotificationManager", "SideServiceConnection");
        // -124 must match CANCEL_ALL_ID in PeerNotificationManager. Any other id means a single
        // cancel.
        action = id == -124 ? "cancelAll" : "cancel";
        this.id = id;
        this.tag = tag;
    }

    public PeerNotificationManager$SideServiceConnection(PeerNotificationManager owner, String tag, int id, Notification notification) {
        this.owner = owner;
        Log.i("PeerNotificationManager", "SideServiceConnection");
        action = "notify";
        this.id = id;
        this.tag = tag;
        this.notification = notification;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("PeerNotificationManager", "SideServiceConnection onServiceConnected");
        // Stored on the owner, which all connections share, so the connection that connects last
        // overwrites it.
        owner.sideNotification = ISideNotification.Stub.asInterface(service);
        if (owner.sideNotification == null) {
            Log.e("PeerNotificationManager", "iSideNotification is null");
            // Returning here drops the request and leaves this connection bound.
            return;
        }
        try {
            if (action.equals("notify")) {
                owner.sideNotification.sendSideNotification(tag, id, notification);
            } else if (action.equals("cancel")) {
                owner.sideNotification.cancel(tag, id);
            } else {
                owner.sideNotification.cancelAll();
            }
            // Unbinds after the remote call succeeds. On a RemoteException the catch below
            // unbinds instead.
            owner.context.unbindService(this);
        } catch (RemoteException e) {
            Log.e("PeerNotificationManager", "SideServiceConnection error :" + e);
            e.printStackTrace();
            owner.context.unbindService(this);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        Log.i("PeerNotificationManager", "SideServiceConnection onServiceDisconnected");
        // Clears the shared reference even if a different connection set it.
        owner.sideNotification = null;
    }
}
