/*
 * Declares the calls a peer context accepts over Binder. newPeerIntent returns an IPeerIntent; the
 * other methods take IPeerIntent arguments, some also an fds string, and return nothing. Each may
 * throw RemoteException when the call crosses processes.
 */
package com.lge.qpair.api.peerintent;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPeerContext extends IInterface {

    IPeerIntent newPeerIntent() throws RemoteException;
    void sendBroadcastOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException;
    void sendBroadcastOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException;
    void startActivityOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException;
    void startActivityOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException;
    void startServiceOnPeer(IPeerIntent in, IPeerIntent out) throws RemoteException;
    void startServiceOnPeer2(IPeerIntent in1, IPeerIntent in2, IPeerIntent out) throws RemoteException;
    /**
     * fds travels as a plain String, placed between the two binder arguments on the wire.
     */
    void startServiceOnPeerWithFile(IPeerIntent in, String fds, IPeerIntent out) throws RemoteException;
    void startServiceOnPeerWithFile2(IPeerIntent in1, String fds, IPeerIntent in2, IPeerIntent out) throws RemoteException;
}
