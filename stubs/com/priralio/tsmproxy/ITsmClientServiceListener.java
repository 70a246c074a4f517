package com.priralio.tsmproxy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.usimlib.TsmResponse;

/**
 * Stand-in for the TSM proxy app's AIDL callback interface, implemented by the app's
 * TsmClientListener. In-process only, like ITsmClientService.
 */
public interface ITsmClientServiceListener extends IInterface {

    void onProgressChanged(String progress, String message) throws RemoteException;

    void onRequestStopped(TsmResponse response) throws RemoteException;

    void onSEServiceConnected() throws RemoteException;

    abstract class Stub extends Binder implements ITsmClientServiceListener {
        static final String DESCRIPTOR = "com.priralio.tsmproxy.ITsmClientServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITsmClientServiceListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (ITsmClientServiceListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
