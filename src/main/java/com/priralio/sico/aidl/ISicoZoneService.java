/*
 * Defines the cross-process contract for a zone service and carries its calls over Android Binder.
 * A client gets an ISicoZoneService from Stub.asInterface. Inside the service's own process that
 * is the Stub subclass itself. Elsewhere it is a Proxy that packs each call's arguments into a
 * Parcel, sends them under a numbered transaction and unpacks the reply. On the service side
 * Stub.onTransact reads the same number and arguments back, calls the abstract method a concrete
 * subclass implements, and writes the result. Proxy and Stub must agree on each transaction
 * number, on the interface token and on the exact order of values in every Parcel.
 */
package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISicoZoneService extends IInterface
{
    /**
     * ZoneData를 업데이트 지시한다.
     */
    void updateZoneData() throws RemoteException;

    /**
     * 콜백을 등록한다.
     * 
     * @param callback 등록할 콜백
     * @return 서비스가 돌려준 등록 결과
     */
    boolean registerCallback(ISicoZoneServiceCallback callback) throws RemoteException;

    /**
     * 콜백을 해지한다.
     * 
     * @param callback 해지할 콜백
     * @return 서비스가 돌려준 해지 결과
     */
    boolean unregisterCallback(ISicoZoneServiceCallback callback) throws RemoteException;

    /**
     * 현재 Cell ID
     */
    int getCi() throws RemoteException;

    /**
     * 서비스 ID 지정
     * 
     * @param serviceId
     */
    void setServiceId(String serviceId) throws RemoteException;

    /**
     * Sends latitude, longitude, name and expire to the service in that order; the boolean is
     * whatever the implementation returns, carried back as an int.
     */
    boolean addPersonalZone(double latitude, double longitude, String name, int expire) throws RemoteException;

    /**
     * Sends only the placeId string; the service's boolean answer comes back as an int.
     */
    boolean removePersonalZone(String placeId) throws RemoteException;

    /**
     * A service extends this class and supplies the seven interface methods; for calls from
     * another process the Binder framework delivers each transaction to onTransact, which calls
     * those methods.
     */
    public static abstract class Stub extends Binder implements ISicoZoneService
    {
        /**
         * Interface token: the Proxy writes this same string first in every request, onTransact
         * checks it, and INTERFACE_TRANSACTION replies with it.
         */
        private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoZoneService";

        /**
         * Wire number for each call: the Proxy sends it and onTransact switches on it, so both
         * sides must use the same value per method; for example, a request tagged 6 is always
         * decoded as addPersonalZone.
         */
        static final int TRANSACTION_updateZoneData = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;
        static final int TRANSACTION_getCi = 4;
        static final int TRANSACTION_setServiceId = 5;
        static final int TRANSACTION_addPersonalZone = 6;
        static final int TRANSACTION_removePersonalZone = 7;

        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it, so callers in the same process get the object itself and skip Parcel
            // packing entirely.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.priralio.sico.aidl.ISicoZoneService interface, generating a proxy if needed.
         */
        public static ISicoZoneService asInterface(IBinder obj)
        {
            // Null in gives null out, with no Proxy created.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached under this
            // descriptor; the instanceof check still guards the cast.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISicoZoneService))) {
                return ((ISicoZoneService)iin);
            }
            // Remote binder: from here on, every method call becomes a transact on obj.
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
            // Each case checks the token and reads the arguments in the order the Proxy wrote
            // them. It then calls the implementation and writes the no-exception header, followed
            // by any result. Returning true tells Binder the code was handled.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_updateZoneData: {
                data.enforceInterface(DESCRIPTOR);
                this.updateZoneData();
                // The header must precede any result, because the Proxy calls readException before
                // it reads anything else.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface(DESCRIPTOR);
                // readStrongBinder returns the caller's callback binder; asInterface turns it into
                // a Proxy for that callback, or into null if the caller sent none.
                boolean _result = this.registerCallback(ISicoZoneServiceCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // Booleans travel as ints: true as 1, false as 0.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.unregisterCallback(ISicoZoneServiceCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_getCi: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getCi();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setServiceId: {
                data.enforceInterface(DESCRIPTOR);
                // A null serviceId written by the Proxy reads back here as null.
                setServiceId(data.readString());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addPersonalZone: {
                data.enforceInterface(DESCRIPTOR);
                // These reads must mirror the Proxy's writes exactly: two doubles, a string, then
                // an int. Swapping two of them would hand the implementation wrong values without
                // raising any error.
                double latitude = data.readDouble();
                double longitude = data.readDouble();
                String name = data.readString();
                int expire = data.readInt();
                boolean result = addPersonalZone(latitude, longitude, name, expire);
                reply.writeNoException();
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_removePersonalZone: {
                data.enforceInterface(DESCRIPTOR);
                String placeId = data.readString();
                boolean result = removePersonalZone(placeId);
                reply.writeNoException();
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            }
            // Other codes, including system ones Binder handles itself, go to the default handler.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Client-side implementation used when the service lives in another process; it holds only
         * the remote binder and keeps no other state.
         */
        private static class Proxy implements ISicoZoneService
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.priralio.sico.aidl.ISicoZoneService";
            }

            @Override
            public void updateZoneData() throws RemoteException
            {
                // Every method takes two pooled Parcels from Parcel.obtain and returns them in
                // finally, so they go back to the pool even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    mRemote.transact(Stub.TRANSACTION_updateZoneData, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply; with flags 0 the
                    // call blocks until that reply arrives.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerCallback(ISicoZoneServiceCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null before calling the implementation.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true.
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unregisterCallback(ISicoZoneServiceCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCi() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    mRemote.transact(Stub.TRANSACTION_getCi, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setServiceId(String serviceId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    _data.writeString(serviceId);
                    mRemote.transact(Stub.TRANSACTION_setServiceId, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addPersonalZone(double latitude, double longitude, String name, int expire) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    // Write order is the wire format onTransact reads. For example,
                    // addPersonalZone(37.5, 127.0, "home", 60) sends the token, then 37.5, 127.0,
                    // "home" and 60.
                    _data.writeDouble(latitude);
                    _data.writeDouble(longitude);
                    _data.writeString(name);
                    _data.writeInt(expire);
                    mRemote.transact(Stub.TRANSACTION_addPersonalZone, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removePersonalZone(String placeId) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
                    _data.writeString(placeId);
                    mRemote.transact(Stub.TRANSACTION_removePersonalZone, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
