package com.lge.watch.wman;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.lge.qpair.api.r2.IPeerContext;
import com.lge.qpair.api.r2.IPeerIntent;
import com.lge.watch.impl.PeerInterface;
import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the watch SDK's PeerForWman, the link to the watch manager app (com.lge.wman).
 * activate binds its peer-context service (ACTION_PEER_CONTEXT; the real action is not in the
 * sources); PeerServiceConnection finishes the activation. A message goes to the watch as a peer
 * broadcast WATCH_COMMON_ACTION carrying the Bundle, with the success and failure callbacks that
 * the watch manager broadcasts back to WatchReceiver. Properties live in its content provider,
 * under the topic of this app's package.
 */
public class PeerForWman implements PeerInterface, ICbWatchReceiver, WmanProperties.ICbWatchProperty,
        ConnectionPropertyListener {
    static final String LOG_TAG = "PeerForWman";
    public static final String WMAN_PACKAGE = "com.lge.wman";
    public static final String ACTION_PEER_CONTEXT = "com.lge.qpair.api.r2.IPeerContext";
    /** Bundle key of the file that sendFile hands to the watch. */
    public static final String KEY_FILE_PATH = "com.lge.watch.KEY_FILE_PATH";

    IPeerContext peerContext;
    String partnerId = "";
    Context context;
    WatchReceiver watchReceiver = new WatchReceiver();
    WmanProperties properties = new WmanProperties();
    AtomicBoolean activated = new AtomicBoolean(false);
    PeerLink.ActivationListener activationListener;

    private final PeerServiceConnection connection = new PeerServiceConnection(this);
    private final ConnectionDelegate connectionDelegate = new ConnectionDelegate();
    private final List<PeerApp.MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<PeerApp.PropertyChangeListener> propertyListeners = new CopyOnWriteArrayList<>();
    private final List<PeerLink.ConnectionChangeListener> connectionListeners = new CopyOnWriteArrayList<>();

    public PeerForWman() {
    }

    @Override
    public void activate(Context context, PeerLink.ActivationListener activationListener) {
        this.context = context;
        this.activationListener = activationListener;
        Intent intent = new Intent(ACTION_PEER_CONTEXT).setPackage(WMAN_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.e(LOG_TAG, "watch manager service not found");
            context.unbindService(connection);
            this.context = null;
            activationListener.onActivationFailed();
            return;
        }
        properties.registerObserver(context, context.getPackageName());
        connectionDelegate.register(context, this);
    }

    @Override
    public void deactivate() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        this.context = null;
        peerContext = null;
        properties.unregisterObserver(context);
        connectionDelegate.unregister(context);
        context.unbindService(connection);
        if (activated.getAndSet(false)) {
            context.unregisterReceiver(watchReceiver);
            activationListener.onDeactivated();
        }
    }

    @Override
    public boolean isActivated() {
        return activated.get();
    }

    @Override
    public boolean isConnected() {
        return context != null
                && (Integer) properties.getLocalWmanProperty(context, ConnectionDelegate.CONNECTION_KEY, 0) == 1;
    }

    @Override
    public void onConnectionPropertyChanged(boolean selfChange, Uri uri) {
        boolean connected = isConnected();
        for (PeerLink.ConnectionChangeListener listener : connectionListeners) {
            listener.onConnectionChanged(connected);
        }
    }

    @Override
    public void addConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener) {
        connectionListeners.add(connectionChangeListener);
    }

    @Override
    public void removeConnectionChangeListener(PeerLink.ConnectionChangeListener connectionChangeListener) {
        connectionListeners.remove(connectionChangeListener);
    }

    @Override
    public void addMessageListener(PeerApp.MessageListener messageListener) {
        messageListeners.add(messageListener);
    }

    @Override
    public void removeMessageListener(PeerApp.MessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

    @Override
    public void addPropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener) {
        propertyListeners.add(propertyChangeListener);
    }

    @Override
    public void removePropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener) {
        propertyListeners.remove(propertyChangeListener);
    }

    @Override
    public void receiveMessage(Bundle extraBundle) {
        for (PeerApp.MessageListener listener : messageListeners) {
            listener.onReceiveMessage(extraBundle);
        }
    }

    @Override
    public void receiveFailMessage(Bundle extraBundle) {
        Integer errorCode = (Integer) WmanContants.ERROR_CODE_MAP.get(extraBundle.getString(WmanContants.KEY_ERROR_CODE));
        for (PeerApp.MessageListener listener : messageListeners) {
            listener.onSendFailure(extraBundle, errorCode == null ? -1 : errorCode);
        }
    }

    @Override
    public void receiveSuccessMessage(Bundle extraBundle) {
        for (PeerApp.MessageListener listener : messageListeners) {
            listener.onSendSuccess(extraBundle);
        }
    }

    @Override
    public void onPropertyChange(boolean isLocal, String key) {
        for (PeerApp.PropertyChangeListener listener : propertyListeners) {
            listener.onPropertyChange(isLocal, key);
        }
    }

    @Override
    public void sendMessage(Bundle bundle) {
        send(bundle, null);
    }

    @Override
    public void sendFile(Bundle bundle) {
        send(bundle, bundle.getString(KEY_FILE_PATH));
    }

    private void send(Bundle bundle, String filePath) {
        IPeerContext peerContext = this.peerContext;
        if (peerContext == null) {
            Log.e(LOG_TAG, "Peer.Link should be activated first");
            return;
        }
        try {
            IPeerIntent intent = peerIntent(peerContext, WmanContants.WATCH_COMMON_ACTION,
                    WmanContants.WATCH_COMMON_ACTION_BUILT_IN, bundle);
            IPeerIntent success = peerIntent(peerContext, WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION,
                    WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN, bundle);
            IPeerIntent fail = peerIntent(peerContext, WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION,
                    WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN, bundle);
            success.setPackage(context.getPackageName());
            fail.setPackage(context.getPackageName());
            if (filePath == null) {
                peerContext.sendBroadcastOnPeer(intent, success, fail);
            } else {
                peerContext.startServiceOnPeerWithFile(intent, filePath, success, fail);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "send failed: " + e);
        }
    }

    private IPeerIntent peerIntent(IPeerContext peerContext, String action, String builtInAction, Bundle bundle)
            throws RemoteException {
        IPeerIntent intent = peerContext.newPeerIntent();
        intent.setAction("".equals(partnerId) ? action : builtInAction + partnerId);
        PeerIntentBundle.setExtra(intent, bundle);
        return intent;
    }

    private Object localProperty(String key, Object defValue) {
        return context == null ? defValue : properties.getLocalProperty(context, context.getPackageName(), key, defValue);
    }

    private Object peerProperty(String key, Object defValue) {
        return context == null ? defValue : properties.getPeerProperty(context, context.getPackageName(), key, defValue);
    }

    private void setLocal(String key, ContentValues value) {
        if (context != null) {
            properties.setLocalProperty(context, context.getPackageName(), key, value);
        }
    }

    @Override
    public float getLocalProperty(String key, float defValue) {
        return (Float) localProperty(key, defValue);
    }

    @Override
    public int getLocalProperty(String key, int defValue) {
        return (Integer) localProperty(key, defValue);
    }

    @Override
    public long getLocalProperty(String key, long defValue) {
        return (Long) localProperty(key, defValue);
    }

    @Override
    public String getLocalProperty(String key, String defValue) {
        return (String) localProperty(key, defValue);
    }

    @Override
    public float getPeerProperty(String key, float defValue) {
        return (Float) peerProperty(key, defValue);
    }

    @Override
    public int getPeerProperty(String key, int defValue) {
        return (Integer) peerProperty(key, defValue);
    }

    @Override
    public long getPeerProperty(String key, long defValue) {
        return (Long) peerProperty(key, defValue);
    }

    @Override
    public String getPeerProperty(String key, String defValue) {
        return (String) peerProperty(key, defValue);
    }

    @Override
    public void setLocalProperty(String key, float value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        setLocal(key, values);
    }

    @Override
    public void setLocalProperty(String key, int value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        setLocal(key, values);
    }

    @Override
    public void setLocalProperty(String key, long value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        setLocal(key, values);
    }

    @Override
    public void setLocalProperty(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        setLocal(key, values);
    }

    @Override
    public void removeLocalProperty(String key) {
        if (context != null) {
            properties.removeLocalProperty(context, context.getPackageName(), key);
        }
    }
}
