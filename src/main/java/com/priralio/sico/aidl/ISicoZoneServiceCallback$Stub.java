package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;

/**
 * Client-side base that an app extends to receive service events. It runs on a binder thread of
 * the receiving process.
 */
public abstract class ISicoZoneServiceCallback$Stub extends Binder implements ISicoZoneServiceCallback
{
    private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoZoneServiceCallback";

    /**
     * These numbers do not follow the interface's declaration order. The proxy and the stub agree
     * only through these constants, so they are the wire contract.
     */
    static final int TRANSACTION_onZoneEntered = 1;
    static final int TRANSACTION_onZoneDwelled = 2;
    static final int TRANSACTION_onZoneExited = 3;
    static final int TRANSACTION_onCellChanged = 4;
    static final int TRANSACTION_onZoneDataUpdateReported = 5;
    static final int TRANSACTION_onPersonalZoneEntered = 6;
    static final int TRANSACTION_onPersonalZoneExited = 7;

    /**
     * Attaching under DESCRIPTOR lets asInterface in the same process hand back this object
     * without a proxy.
     */
    public ISicoZoneServiceCallback$Stub()
    {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an
     * com.priralio.sico.aidl.ISicoZoneServiceCallback interface, generating a proxy if needed.
     */
    public static ISicoZoneServiceCallback asInterface(IBinder obj)
    {
        if ((obj == null)) {
            return null;
        }
        // A remote binder returns null here and gets wrapped in a proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof ISicoZoneServiceCallback))) {
            return ((ISicoZoneServiceCallback)iin);
        }
        return new ISicoZoneServiceCallback$Stub$Proxy(obj);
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
        // Descriptor queries are answered before any token check.
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_onZoneEntered: {
            // Throws SecurityException if the sender's token does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            SicoZone zp;
            // A marker of 0 means the sender passed null. A nonzero marker means SicoZone fields
            // follow and must be consumed by CREATOR.
            if (0 != data.readInt()) {
                zp = SicoZone.CREATOR.createFromParcel(data);
            } else {
                zp = null;
            }
            this.onZoneEntered(zp);
            // No reply is written because these calls arrive one-way and the sender reads nothing
            // back.
            return true;
        }
        case TRANSACTION_onZoneDwelled: {
            data.enforceInterface(DESCRIPTOR);
            SicoZone zp;
            if (0 != data.readInt()) {
                zp = SicoZone.CREATOR.createFromParcel(data);
            } else {
                zp = null;
            }
            this.onZoneDwelled(zp);
            return true;
        }
        case TRANSACTION_onZoneExited: {
            data.enforceInterface(DESCRIPTOR);
            SicoZone zp;
            if (0 != data.readInt()) {
                zp = SicoZone.CREATOR.createFromParcel(data);
            }
            else {
                zp = null;
            }
            this.onZoneExited(zp);
            return true;
        }
        case TRANSACTION_onCellChanged: {
            data.enforceInterface(DESCRIPTOR);
            SicoCell cell;
            if (0 != data.readInt()) {
                cell = SicoCell.CREATOR.createFromParcel(data);
            }
            else {
                cell = null;
            }
            this.onCellChanged(cell);
            return true;
        }
        case TRANSACTION_onZoneDataUpdateReported: {
            data.enforceInterface(DESCRIPTOR);
            // The code is read before the message, matching the proxy's write order.
            int codeNumber = data.readInt();
            String message = data.readString();
            this.onZoneDataUpdateReported(codeNumber, message);
            return true;
        }
        case TRANSACTION_onPersonalZoneEntered: {
            data.enforceInterface(DESCRIPTOR);
            SicoPersonalZone placeId;
            // This uses the same marker layout as the zone events, but the payload is built by
            // SicoPersonalZone.CREATOR.
            if (0 != data.readInt()) {
                placeId = SicoPersonalZone.CREATOR.createFromParcel(data);
            } else {
                placeId = null;
            }
            this.onPersonalZoneEntered(placeId);
            return true;
        }
        case TRANSACTION_onPersonalZoneExited: {
            data.enforceInterface(DESCRIPTOR);
            SicoPersonalZone placeId;
            if (0 != data.readInt()) {
                placeId = SicoPersonalZone.CREATOR.createFromParcel(data);
            } else {
                placeId = null;
            }
            this.onPersonalZoneExited(placeId);
            return true;
        }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
