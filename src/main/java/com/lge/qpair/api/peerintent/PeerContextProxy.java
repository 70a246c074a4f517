/*
 * Client side of IPeerContext, turning each method call into a synchronous Binder transaction on
 * mRemote. Every method obtains two Parcels and writes the interface token, then its arguments in
 * parameter order. It then sends the matching IPeerContext$Stub code, rethrows any exception the
 * remote wrote into the reply, and recycles both Parcels. Instances come from
 * IPeerContext$Stub.asInterface when the binder is not local.
 */
package com.lge.qpair.api.peerintent;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PeerContextProxy implements IPeerContext {
    /**
     * The remote binder that every call is sent to. It is set once in the constructor and also
     * returned by asBinder.
     */
    private IBinder mRemote;

    PeerContextProxy(IBinder remote)
    {
        mRemote = remote;
    }

    /**
     * Must match IPeerContext$Stub's DESCRIPTOR exactly, since the stub checks this token with
     * enforceInterface on every call.
     */
    public String getInterfaceDescriptor()
    {
        return "com.lge.qpair.api.r1.IPeerContext";
    }

    /**
     * Returning the remote binder means that writing this proxy into another Parcel passes the
     * original remote object, not a new wrapper.
     */
    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public IPeerIntent newPeerIntent() throws RemoteException {
        // Parcels come from a shared pool. The finally block returns both even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IPeerIntent _result;
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            // Flags 0 make this a two-way call: the thread blocks until the remote onTransact has
            // written the reply.
            mRemote.transact(IPeerContext$Stub.TRANSACTION_newPeerIntent, _data, _reply, 0);
            // Rethrows any exception the remote wrote into the reply. The stub writes
            // writeNoException on normal return, so the result follows it.
            _reply.readException();
            // A null binder, which the stub sends when its newPeerIntent returned null, is handed
            // to IPeerIntent$Stub.asInterface as is.
            _result = IPeerIntent$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void sendBroadcastOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            // A null argument is written as a null binder, and the stub reads it back through
            // IPeerIntent$Stub.asInterface. Each argument is sent as a binder reference, so the
            // remote side calls back into the object rather than receiving a copy.
            _data.writeStrongBinder(((in != null) ? in.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_sendBroadcastOnPeer, _data, _reply, 0);
            // No value is read afterwards; for these void calls the reply carries only the
            // exception status.
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sendBroadcastOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            // The three binders are written as in1, in2, out, and the stub reads them back into
            // the same parameters in that order.
            _data.writeStrongBinder(((in1 != null) ? in1.asBinder() : null));
            _data.writeStrongBinder(((in2 != null) ? in2.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_sendBroadcastOnPeer2, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startActivityOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in != null) ? in.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            // Same layout as sendBroadcastOnPeer; only the transaction code decides which stub
            // method runs.
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startActivityOnPeer, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startActivityOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in1 != null) ? in1.asBinder() : null));
            _data.writeStrongBinder(((in2 != null) ? in2.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startActivityOnPeer2, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startServiceOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in != null) ? in.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startServiceOnPeer, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startServiceOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in1 != null) ? in1.asBinder() : null));
            _data.writeStrongBinder(((in2 != null) ? in2.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            // Same three-binder layout as the other *2 calls; only the code differs.
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startServiceOnPeer2, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startServiceOnPeerWithFile(IPeerIntent in, String fds, IPeerIntent out)
            throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in != null) ? in.asBinder() : null));
            // The string goes between the two binders because the stub reads in that order. Moving
            // this write would hand the wrong type to each read. A null fds is written as a null
            // string.
            _data.writeString(fds);
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startServiceOnPeerWithFile, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startServiceOnPeerWithFile2(IPeerIntent in1, String fds, IPeerIntent in2, IPeerIntent out)
            throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeStrongBinder(((in1 != null) ? in1.asBinder() : null));
            // The string is second, before in2, matching the parameter order, and the stub reads
            // it at that same position.
            _data.writeString(fds);
            _data.writeStrongBinder(((in2 != null) ? in2.asBinder() : null));
            _data.writeStrongBinder(((out != null) ? out.asBinder() : null));
            mRemote.transact(IPeerContext$Stub.TRANSACTION_startServiceOnPeerWithFile2, _data, _reply, 0);
            _reply.readException();
        }
        finally
        {
            _reply.recycle();
            _data.recycle();
        }
    }
}
