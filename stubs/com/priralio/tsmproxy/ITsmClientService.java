package com.priralio.tsmproxy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.usimlib.TsmRequest;

/**
 * Stand-in for the AIDL interface of the TSM proxy app (package com.priralio.tsmproxy), which is
 * not available. Only in-process binding is modelled: asInterface returns the local service
 * object that TsmProxyService hands out.
 */
public interface ITsmClientService extends IInterface {

    int registerClient(ITsmClientServiceListener listener) throws RemoteException;

    void unregisterClient(int regId) throws RemoteException;

    void setServerType(int regId, int serverType) throws RemoteException;

    void request(int regId, TsmRequest request) throws RemoteException;

    void stopRequest(int regId) throws RemoteException;

    abstract class Stub extends Binder implements ITsmClientService {
        static final String DESCRIPTOR = "com.priralio.tsmproxy.ITsmClientService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITsmClientService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (ITsmClientService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
