package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base class that a subclass extends to implement the interface. The codes here must
 * equal the ones both proxies send.
 */
public abstract class ISicoZoneService$Stub extends Binder implements ISicoZoneService
{
    private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoZoneService";

    /**
     * These values are the wire contract. Renumbering them breaks any client built against the old
     * numbers.
     */
    static final int TRANSACTION_updateZoneData = 1;
    static final int TRANSACTION_registerCallback = 2;
    static final int TRANSACTION_unregisterCallback = 3;
    static final int TRANSACTION_getCi = 4;
    static final int TRANSACTION_setServiceId = 5;
    static final int TRANSACTION_addPersonalZone = 6;
    static final int TRANSACTION_removePersonalZone = 7;

    public ISicoZoneService$Stub()
    {
        // Registers this object under DESCRIPTOR, so asInterface in the same process returns it
        // directly instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an
     * com.priralio.sico.aidl.ISicoZoneService interface, generating a proxy if needed.
     */
    public static ISicoZoneService asInterface(IBinder obj)
    {
        if ((obj == null)) {
            return null;
        }
        // A binder from this process yields the local object. A remote binder yields null here and
        // is wrapped in a proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof ISicoZoneService))) {
            return ((ISicoZoneService)iin);
        }
        return new ISicoZoneService$Stub$Proxy(obj);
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
        // Answers descriptor queries without checking the interface token.
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_updateZoneData: {
            // Throws SecurityException when the caller's token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            this.updateZoneData();
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_registerCallback: {
            data.enforceInterface(DESCRIPTOR);
            // A null binder becomes a null callback argument.
            boolean _result = this.registerCallback(ISicoZoneServiceCallback$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            // The boolean is written as 1 or 0 after the no-exception header, matching the proxy's
            // reads.
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
        }
        case TRANSACTION_unregisterCallback: {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.unregisterCallback(ISicoZoneServiceCallback$Stub.asInterface(data.readStrongBinder()));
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
            setServiceId(data.readString());
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_addPersonalZone: {
            data.enforceInterface(DESCRIPTOR);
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
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
