/*
 * Defines the events a zone service reports to a client and carries them over Android Binder, in
 * the opposite direction from ISicoZoneService. The client implements Stub and hands it to
 * registerCallback. When the client is in another process, the service side gets a Proxy and calls
 * its methods to report zone exit, entry and dwelling, cell changes, update results, and
 * personal-zone entry and exit. Every Proxy method sends a one-way transaction, so the sender
 * never waits for the client and gets no result or exception back. Objects travel as a presence
 * flag followed by their own Parcelable fields, and Stub.onTransact rebuilds them through each
 * model class's CREATOR.
 */
package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;

public interface ISicoZoneServiceCallback extends IInterface
{
    /**
     * 위치이탈 이벤트를 알린다.
     * 
     * @param zone 이탈한 위치
     */
    void onZoneExited(SicoZone zone) throws RemoteException;

    /**
     * 위치진입 이벤트를 알린다.
     * 
     * @param zone 진입한 위치
     */
    void onZoneEntered(SicoZone zone) throws RemoteException;

    /**
     * Dwelling 이벤트를 알린다.
     * 
     * @param zone Dwelling 한 위치
     */
    void onZoneDwelled(SicoZone zone) throws RemoteException;

    /**
     * Cell Id가 변경되었음을 알린다.
     * 
     * @param cell 변경된 셀
     */
    void onCellChanged(SicoCell cell) throws RemoteException;

    /**
     * 존 데이터 업데이트 결과를 알린다.
     * 
     * @param code 결과 코드
     * @param message 결과 메시지
     */
    void onZoneDataUpdateReported(int code, String message) throws RemoteException;

    /**
     * The argument is a SicoPersonalZone object, even though the parameter is named placeId.
     */
    void onPersonalZoneEntered(SicoPersonalZone placeId) throws RemoteException;

    void onPersonalZoneExited(SicoPersonalZone placeId) throws RemoteException;

    /**
     * A client extends this and implements the seven event methods; onTransact calls them when a
     * Proxy in another process sends an event.
     */
    public static abstract class Stub extends Binder implements ISicoZoneServiceCallback
    {
        private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoZoneServiceCallback";

        /**
         * These numbers fix the wire format, not the order of the interface methods: entry is 1
         * while exit is 3, and the Proxy must send the same value for each event.
         */
        static final int TRANSACTION_onZoneEntered = 1;
        static final int TRANSACTION_onZoneDwelled = 2;
        static final int TRANSACTION_onZoneExited = 3;
        static final int TRANSACTION_onCellChanged = 4;
        static final int TRANSACTION_onZoneDataUpdateReported = 5;
        static final int TRANSACTION_onPersonalZoneEntered = 6;
        static final int TRANSACTION_onPersonalZoneExited = 7;

        public Stub()
        {
            // Lets asInterface return this object directly to code in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.priralio.sico.aidl.ISicoZoneServiceCallback interface, generating a proxy if needed.
         */
        public static ISicoZoneServiceCallback asInterface(IBinder obj)
        {
            // Null in gives null out; ISicoZoneService's Stub relies on this to pass a missing
            // callback through as null.
            if ((obj == null)) {
                return null;
            }
            // A callback in the caller's own process is returned as is, so its events run as
            // direct method calls on the calling thread, with no Parcels.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISicoZoneServiceCallback))) {
                return ((ISicoZoneServiceCallback)iin);
            }
            // Callback in another process: each event becomes a one-way transact on obj.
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
            // No case writes to reply, because the Proxy sends every event one-way with no reply
            // Parcel.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onZoneEntered: {
                // Throws SecurityException if the token at the head of the Parcel does not match
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                SicoZone zone;
                // The int written by the Proxy says whether an object follows. If it is 0, the
                // event carried null and nothing more is read. Any other value means SicoZone's
                // CREATOR reads the object's fields next.
                if (0 != data.readInt()) {
                    zone = SicoZone.CREATOR.createFromParcel(data);
                } else {
                    zone = null;
                }
                this.onZoneEntered(zone);
                return true;
            }
            case TRANSACTION_onZoneDwelled: {
                data.enforceInterface(DESCRIPTOR);
                SicoZone zone;
                if (0 != data.readInt()) {
                    zone = SicoZone.CREATOR.createFromParcel(data);
                } else {
                    zone = null;
                }
                this.onZoneDwelled(zone);
                return true;
            }
            case TRANSACTION_onZoneExited: {
                data.enforceInterface(DESCRIPTOR);
                SicoZone zone;
                if (0 != data.readInt()) {
                    zone = SicoZone.CREATOR.createFromParcel(data);
                }
                else {
                    zone = null;
                }
                this.onZoneExited(zone);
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
                // Named codeNumber because a local called code would clash with the onTransact
                // parameter of that name.
                int codeNumber = data.readInt();
                String message = data.readString();
                this.onZoneDataUpdateReported(codeNumber, message);
                return true;
            }
            case TRANSACTION_onPersonalZoneEntered: {
                data.enforceInterface(DESCRIPTOR);
                SicoPersonalZone placeId;
                if (0 != data.readInt()) {
                    // Same presence-flag decoding as the zone events, using SicoPersonalZone's
                    // CREATOR.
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
            // Unrecognised codes, including system ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Used by the service side to send events to a client in another process; it holds only
         * that client's binder.
         */
        private static class Proxy implements ISicoZoneServiceCallback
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
                return "com.priralio.sico.aidl.ISicoZoneServiceCallback";
            }

            @Override
            public void onZoneExited(SicoZone info) throws RemoteException
            {
                // Only a request Parcel is needed, since a one-way call has no reply; it is
                // recycled in finally even if transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.priralio.sico.aidl.ISicoZoneServiceCallback");
                    // Presence flag matching the Stub: 1 followed by the object's fields, or just
                    // 0 for null. For example, onZoneExited(null) sends the token and then 0.
                    if ((info != null)) {
                        _data.writeInt(1);
                        // Flags 0 asks for a plain write, not the return-value form.
                        info.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for the
                    // client's handler, so nothing the client does or throws reaches the sender. A
                    // RemoteException can still come from the send itself, for instance when the
                    // client's process has died.
                    mRemote.transact(Stub.TRANSACTION_onZoneExited, _data, null, IBinder.FLAG_ONEWAY);
                }
                finally {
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
                    mRemote.transact(Stub.TRANSACTION_onZoneEntered, _data, null, IBinder.FLAG_ONEWAY);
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
                    mRemote.transact(Stub.TRANSACTION_onZoneDwelled, _data, null, IBinder.FLAG_ONEWAY);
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
                    mRemote.transact(Stub.TRANSACTION_onCellChanged, _data, null, IBinder.FLAG_ONEWAY);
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
                    // The code goes first, then the message, which is the order the Stub reads
                    // them back.
                    _data.writeInt(code);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_onZoneDataUpdateReported, _data, null, IBinder.FLAG_ONEWAY);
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
                    // Same flag scheme as the zone events, so the Stub can tell a null
                    // SicoPersonalZone from one with fields.
                    if ((placeId != null)) {
                        _data.writeInt(1);
                        placeId.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onPersonalZoneEntered, _data, null, IBinder.FLAG_ONEWAY);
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
                    // Code 7 here must match TRANSACTION_onPersonalZoneExited in the Stub. The
                    // client's handler runs on its own side while this call has already returned.
                    mRemote.transact(Stub.TRANSACTION_onPersonalZoneExited, _data, null, IBinder.FLAG_ONEWAY);
                }
                finally {
                    _data.recycle();
                }
            }

        }
    }
}
