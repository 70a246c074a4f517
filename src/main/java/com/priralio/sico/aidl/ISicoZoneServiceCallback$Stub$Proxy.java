package com.priralio.sico.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;

/**
 * Proxy the service uses to reach a client callback. Every call uses FLAG_ONEWAY, so there is no
 * reply parcel, the call returns without waiting, and exceptions raised in the client never reach
 * here.
 */
class ISicoZoneServiceCallback$Stub$Proxy implements ISicoZoneServiceCallback
{
    private IBinder mRemote;

    ISicoZoneServiceCallback$Stub$Proxy(IBinder remote)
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
        return "com.priralio.sico.aidl.ISicoZoneServiceCallback";
    }

    @Override
    public void onZoneExited(SicoZone info) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            // Nullable parcelable layout: a 1 followed by the object's fields, or a lone 0. The
            // stub reads this marker before deciding whether to call CREATOR.
            if ((info != null)) {
                _data.writeInt(1);
                // Flags 0 write the object as a plain argument, not as a return value.
                info.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            // The reply is null because one-way calls get none, so nothing is read back and
            // readException is not used.
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onZoneExited, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            // Only the data parcel exists, so only it is recycled.
            _data.recycle();
        }
    }

    @Override
    public void onZoneEntered(SicoZone info) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            if ((info != null)) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onZoneEntered, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public void onZoneDwelled(SicoZone info) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            if ((info != null)) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onZoneDwelled, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public void onCellChanged(SicoCell info) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            if ((info != null)) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onCellChanged, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public void onZoneDataUpdateReported(int code, String message) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            _data.writeInt(code);
            // No presence marker here: an int and then a string, which the stub reads back in that
            // order.
            _data.writeString(message);
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onZoneDataUpdateReported, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public void onPersonalZoneEntered(SicoPersonalZone placeId) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            if ((placeId != null)) {
                _data.writeInt(1);
                placeId.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onPersonalZoneEntered, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

    @Override
    public void onPersonalZoneExited(SicoPersonalZone placeId) throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
            if ((placeId != null)) {
                _data.writeInt(1);
                placeId.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            mRemote.transact(ISicoZoneServiceCallback$Stub.TRANSACTION_onPersonalZoneExited, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            _data.recycle();
        }
    }

}
