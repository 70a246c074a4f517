/*
 * Server side of the IPeerContext Binder interface. A concrete subclass supplies the methods.
 * onTransact unpacks each incoming Parcel by transaction code, calls the matching method and
 * writes the reply. asInterface gives callers either the local object or a PeerContextProxy, which
 * writes Parcels in exactly the layout read here. The code constants and DESCRIPTOR are the
 * contract that ties both sides together.
 */
package com.lge.qpair.api.peerintent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPeerContext$Stub extends Binder implements IPeerContext {

    /**
     * Codes run from FIRST_CALL_TRANSACTION+0 to +8, and PeerContextProxy sends these same
     * constants. Renumbering one changes which method a request reaches: for example, +3 lands in
     * sendBroadcastOnPeer.
     */
    static final int TRANSACTION_newPeerIntent = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_startActivityOnPeer = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_startActivityOnPeer2 = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_sendBroadcastOnPeer = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendBroadcastOnPeer2 = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_startServiceOnPeer = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_startServiceOnPeer2 = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_startServiceOnPeerWithFile = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_startServiceOnPeerWithFile2 = (IBinder.FIRST_CALL_TRANSACTION + 8);

    /**
     * Every call's Parcel must begin with this token. PeerContextProxy repeats the literal in
     * getInterfaceDescriptor, and the two must stay equal or enforceInterface rejects each call.
     */
    private static final String DESCRIPTOR = "com.lge.qpair.api.r1.IPeerContext";

    public IPeerContext$Stub() {
        // Registering the descriptor makes queryLocalInterface on this binder return the object
        // itself, which asInterface relies on for same-process callers.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the object itself when obj is a local IPeerContext.
     * Otherwise it returns a new PeerContextProxy that forwards each call over obj.
     */
    public static IPeerContext asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof IPeerContext) {
            return (IPeerContext) iin;
        }
        return new PeerContextProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean ret = true;
        switch (code) {
            // Answers the framework's descriptor query without enforceInterface, since that
            // request carries no token.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                break;
            case TRANSACTION_newPeerIntent: {
                // Fails with SecurityException if the Parcel does not start with DESCRIPTOR,
                // before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                IPeerIntent result = this.newPeerIntent();
                reply.writeNoException();
                // A null result is sent as a null binder, so the caller gets null rather than an
                // error.
                reply.writeStrongBinder((result != null) ? result.asBinder() : null);
                break;
            }
            case TRANSACTION_startActivityOnPeer: {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first binder read becomes the
                // first parameter, in the order PeerContextProxy writes them.
                this.startActivityOnPeer(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startActivityOnPeer2: {
                data.enforceInterface(DESCRIPTOR);
                this.startActivityOnPeer2(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_sendBroadcastOnPeer: {
                data.enforceInterface(DESCRIPTOR);
                this.sendBroadcastOnPeer(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_sendBroadcastOnPeer2: {
                data.enforceInterface(DESCRIPTOR);
                this.sendBroadcastOnPeer2(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startServiceOnPeer: {
                data.enforceInterface(DESCRIPTOR);
                this.startServiceOnPeer(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startServiceOnPeer2: {
                data.enforceInterface(DESCRIPTOR);
                this.startServiceOnPeer2(IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startServiceOnPeerWithFile: {
                data.enforceInterface(DESCRIPTOR);
                // The string is read between the two binders because the proxy writes it there.
                // Reading it first would misalign every later value.
                this.startServiceOnPeerWithFile(IPeerIntent$Stub.asInterface(data.readStrongBinder()), data.readString(), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startServiceOnPeerWithFile2: {
                data.enforceInterface(DESCRIPTOR);
                // The wire layout is binder, string, binder, binder, following the parameter
                // order.
                this.startServiceOnPeerWithFile2(IPeerIntent$Stub.asInterface(data.readStrongBinder()), data.readString(), IPeerIntent$Stub.asInterface(data.readStrongBinder()), IPeerIntent$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            default: {
                // Unknown codes are left to Binder.onTransact, and its result is returned.
                ret = super.onTransact(code, data, reply, flags);
            }
        }
        return ret;
    }
}
