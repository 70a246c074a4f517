/*
 * Posts and cancels notifications through NotificationManagerCompat and mirrors each action to a
 * side notification service in another package. Each mirror binds that service with a fresh
 * SideServiceConnection that carries one pending action; when the binding connects, it makes the
 * matching ISideNotification call and unbinds. Cancels are always mirrored, while notifies are
 * mirrored only when the notification's extras set android.support.useSideChannel to true. Public
 * methods are synchronized and do nothing unless isReady holds.
 */
package com.lge.watch.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.lge.watch.ISideNotification;
import com.lge.watch.r1.Peer;

public class PeerNotificationManager extends Peer.NotificationManager {

    private static final String TAG = "PeerNotificationManager";
    /**
     * Intent action used to bind the side service; the intent is also pinned to one package with
     * setPackage.
     */
    private static final String SIDE_SERVICE_ACTION = "com.lge.wmanClients.notification.SideNotificationService";
    /**
     * Sentinel id: cancel(-124) is forwarded to the side service as cancelAll (see
     * SideServiceConnection).
     */
    private static final int CANCEL_ALL_ID = -124;
    Context context;
    private NotificationManagerCompat notificationManager;
    /**
     * Set by whichever SideServiceConnection connected last and cleared on disconnect, so it is
     * shared by all in-flight connections.
     */
    ISideNotification sideNotification;

    /**
     * Construct new PeerNotificationManager
     *
     * @param context context used to post notifications and bind the side service
     */
    public PeerNotificationManager(Context context) {
        this.context = context;
        // Created once here; isReady checks it and context before any call.
        notificationManager = NotificationManagerCompat.from(context);
    }

    private void sendCancelToSide(String tag, int id) {
        Log.i(TAG, "startService :: cancelToSideOnly");
        Intent intent = new Intent(SIDE_SERVICE_ACTION);
        intent.setPackage("com.lge.wman");
        SideServiceConnection connection = new SideServiceConnection(this, tag, id);
        // Flag value 1 is Context.BIND_AUTO_CREATE, so the service is started if needed; the
        // connection unbinds itself after its call.
        context.bindService(intent, connection, 1);
    }

    private void sendNotifyToSide(String tag, int id, Notification notification) {
        Bundle extras = NotificationCompat.getExtras(notification);
        // Extras may be null for a notification without them; in that case, or with the flag
        // absent or false, nothing goes to the side service.
        if (extras != null && extras.getBoolean("android.support.useSideChannel", false)) {
            Log.i(TAG, "startService :: notifyToSideOnly");
            Intent intent = new Intent(SIDE_SERVICE_ACTION);
            intent.setPackage("com.lge.wman");
            SideServiceConnection sideServiceConnection = new SideServiceConnection(this, tag, id, notification);
            context.bindService(intent, sideServiceConnection, 1);
        }
    }

    private boolean isReady() {
        // Guards every public method; when false, calls are silently ignored.
        return notificationManager != null && context != null;
    }

    @Override
    public synchronized void cancel(int id) {
        if (isReady()) {
            notificationManager.cancel(id);
            // Cancel is mirrored unconditionally, with a null tag for the untagged overload.
            sendCancelToSide(null, id);
        }
    }

    @Override
    public synchronized void cancel(String tag, int id) {
        if (isReady()) {
            notificationManager.cancel(tag, id);
            sendCancelToSide(tag, id);
        }
    }

    @Override
    public synchronized void cancelAll() {
        if (isReady()) {
            notificationManager.cancelAll();
            // Sends the sentinel id, which the connection turns into a cancelAll call on the side
            // service.
            sendCancelToSide(null, CANCEL_ALL_ID);
        }
    }

    @Override
    public synchronized void notify(int id, Notification notification) {
        if (isReady()) {
            notificationManager.notify(id, notification);
            sendNotifyToSide(null, id, notification);
        }
    }

    @Override
    public synchronized void notify(String tag, int id, Notification notification) {
        if (isReady()) {
            notificationManager.notify(tag, id, notification);
            sendNotifyToSide(tag, id, notification);
        }
    }

    /**
     * Carries one notify, cancel or cancelAll request until the side service binds, then performs
     * it once.
     */
    public static class SideServiceConnection implements ServiceConnection {

        private String action;
        final PeerNotificationManager owner;
        private String tag;
        private int id;
        private Notification notification;

        public SideServiceConnection(PeerNotificationManager owner, String tag, int id) {
            this.owner = owner;
            Log.i("PeerNotificationManager", "SideServiceConnection");
            // Any id other than CANCEL_ALL_ID means a single cancel.
            action = id == CANCEL_ALL_ID ? "cancelAll" : "cancel";
            this.id = id;
            this.tag = tag;
        }

        public SideServiceConnection(PeerNotificationManager owner, String tag, int id, Notification notification) {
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
            // asInterface returns null for a null binder, in which case nothing is sent.
            owner.sideNotification = ISideNotification.Stub.asInterface(service);
            if (owner.sideNotification == null) {
                Log.e("PeerNotificationManager", "iSideNotification is null");
                return;
            }
            try {
                // action is fixed by the constructor used: the four-argument form always sets
                // notify, the three-argument form sets cancel or cancelAll.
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
            // Only clears the shared reference; the pending action is not retried.
            owner.sideNotification = null;
        }
    }
}
