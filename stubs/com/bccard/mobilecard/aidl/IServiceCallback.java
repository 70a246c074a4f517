package com.bccard.mobilecard.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the BC card app's AIDL callback; the reply JSON comes in the Bundle under
 * "responseData". In-process only, like IMobileCardService.
 */
public interface IServiceCallback extends IInterface {

    boolean callback(Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IServiceCallback {
        static final String DESCRIPTOR = "com.bccard.mobilecard.aidl.IServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IServiceCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
