package com.priralio.sico.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy. Each call writes the interface token and then the arguments, blocks in
 * transact, and reads results in the order the stub writes them.
 */
class ISicoZoneService$Stub$Proxy implements ISicoZoneService
{
    private IBinder mRemote;

    ISicoZoneService$Stub$Proxy(IBinder remote)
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
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // This token must equal the stub's DESCRIPTOR, or enforceInterface on the service side
            // rejects the call with a SecurityException.
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneService");
            // Flags 0 make this a blocking two-way call, so the caller waits until the service has
            // written the reply.
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_updateZoneData, _data, _reply, 0);
            // Rethrows any exception the service recorded in the reply. It must run before any
            // result is read from the reply.
            _reply.readException();
        }
        finally {
            // Both parcels return to the pool even when transact or readException throws.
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
            // A null callback is sent as a null binder, and the stub then passes null to
            // registerCallback.
            _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_registerCallback, _data, _reply, 0);
            _reply.readException();
            // Booleans travel as ints: the stub writes 1 or 0, and any nonzero value reads as
            // true.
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
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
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
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_getCi, _data, _reply, 0);
            _reply.readException();
            // The cell ID comes back as a raw int with no presence marker.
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
            // A null serviceId is carried as a null string, and the stub's readString returns
            // null.
            _data.writeString(serviceId);
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_setServiceId, _data, _reply, 0);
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
            // The write order must match the reads in the stub's addPersonalZone case: two
            // doubles, then a string, then an int.
            _data.writeDouble(latitude);
            _data.writeDouble(longitude);
            _data.writeString(name);
            _data.writeInt(expire);
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_addPersonalZone, _data, _reply, 0);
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
            mRemote.transact(ISicoZoneService$Stub.TRANSACTION_removePersonalZone, _data, _reply, 0);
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
