package com.lge.watch;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the watch manager's side-notification AIDL (service
 * "com.lge.wmanClients.notification.SideNotificationService" in com.lge.wman): shows a phone
 * notification on the watch too, or takes it back.
 */
public interface ISideNotification extends IInterface {
    void sendSideNotification(String tag, int id, Notification notification) throws RemoteException;

    void cancel(String tag, int id) throws RemoteException;

    void cancelAll() throws RemoteException;

    /**
     * Stand-in for the binder side of ISideNotification: the watch
     * manager's service extends it, and asInterface gives callers the local object or a proxy.
     */
    public static abstract class Stub extends Binder implements ISideNotification {
        private static final String DESCRIPTOR = "com.lge.watch.ISideNotification";
        static final int TRANSACTION_sendSideNotification = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancelAll = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISideNotification asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISideNotification) {
                return (ISideNotification) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_sendSideNotification:
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    int id = data.readInt();
                    sendSideNotification(tag, id, data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    cancel(data.readString(), data.readInt());
                    break;
                case TRANSACTION_cancelAll:
                    data.enforceInterface(DESCRIPTOR);
                    cancelAll();
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ISideNotification {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void sendSideNotification(String tag, int id, Notification notification) throws RemoteException {
                Parcel data = begin();
                data.writeString(tag);
                data.writeInt(id);
                if (notification != null) {
                    data.writeInt(1);
                    notification.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_sendSideNotification, data);
            }

            @Override
            public void cancel(String tag, int id) throws RemoteException {
                Parcel data = begin();
                data.writeString(tag);
                data.writeInt(id);
                call(TRANSACTION_cancel, data);
            }

            @Override
            public void cancelAll() throws RemoteException {
                call(TRANSACTION_cancelAll, begin());
            }
        }
    }
}
