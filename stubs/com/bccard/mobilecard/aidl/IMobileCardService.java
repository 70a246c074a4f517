package com.bccard.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of the BC card app's mobile card service, which is not
 * available. In-process binding only: asInterface returns the local service object.
 */
public interface IMobileCardService extends IInterface {

    void requestMobileCardService(String json) throws RemoteException;

    void registerCB(IServiceCallback callback) throws RemoteException;

    void unregisterCB(IServiceCallback callback) throws RemoteException;

    void releaseNMInstance() throws RemoteException;

    abstract class Stub extends Binder implements IMobileCardService {
        static final String DESCRIPTOR = "com.bccard.mobilecard.aidl.IMobileCardService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMobileCardService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IMobileCardService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
