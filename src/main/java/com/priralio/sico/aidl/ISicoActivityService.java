package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;

/**
 * Binder contract for the activity service: the latest activity and the activities of a recent
 * period.
 */
public interface ISicoActivityService extends IInterface
{
    SicoActivity getActivity() throws RemoteException;

    SicoActivities getRecentActivities(long milliseconds) throws RemoteException;

    /**
     * Service-side base class. A parcelable result travels as a 1/0 presence marker and then its
     * fields.
     */
    public static abstract class Stub extends Binder implements ISicoActivityService
    {
        private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoActivityService";

        static final int TRANSACTION_getActivity = 1;
        static final int TRANSACTION_getRecentActivities = 2;

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISicoActivityService asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISicoActivityService) {
                return (ISicoActivityService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getActivity: {
                data.enforceInterface(DESCRIPTOR);
                SicoActivity result = this.getActivity();
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getRecentActivities: {
                data.enforceInterface(DESCRIPTOR);
                SicoActivities result = this.getRecentActivities(data.readLong());
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISicoActivityService
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public SicoActivity getActivity() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getActivity, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt()) ? SicoActivity.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SicoActivities getRecentActivities(long milliseconds) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(milliseconds);
                    mRemote.transact(TRANSACTION_getRecentActivities, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt()) ? SicoActivities.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
