/*
 * Binds the client to the TSM Proxy service. On connection it wraps the binder as
 * ITsmClientService, registers the client's callback listener to get a registration id, and passes
 * that id with the client's server type. client.service is null again after disconnection.
 */
package com.priralio.usimlib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.priralio.tsmproxy.ITsmClientService;

/**
 * TSM Proxy에 연결하기 위한 ServiceConnection 인터페이스 구현체.
 */
class TsmServiceConnection implements ServiceConnection {
    final TsmClient client;

    TsmServiceConnection(TsmClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = ITsmClientService.Stub.asInterface(binder);
        try {
            client.regId = client.service.registerClient(client.serviceListener);
            // setServerType needs the id that registerClient returns, so the two calls must stay
            // in this order. A RemoteException in either call is logged and skips the steps after
            // it.
            client.service.setServerType(client.regId, client.serverType);
            TsmUtil.logDebug("UsimLib", "mRegId: " + client.regId);
        } catch (RemoteException e) {
            TsmUtil.logError("UsumLib", "TsmClient, onServiceConnected", e);
        }

        TsmUtil.logDebug("UsimLib", "service onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        TsmUtil.logDebug("UsimLib", "service onServiceDisconnected");
    }
}
