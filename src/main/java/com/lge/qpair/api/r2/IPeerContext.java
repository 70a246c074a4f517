package com.lge.qpair.api.r2;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls made through this interface can cross processes, so every method can throw RemoteException
 * when the remote side fails.
 */
public interface IPeerContext extends IInterface {
   IPeerIntent newPeerIntent() throws RemoteException;

   void startActivityOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   void startServiceOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   /**
    * filePath travels as a plain string between the first and second intents.
    */
   void startServiceOnPeerWithFile(IPeerIntent intent, String filePath, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;
}
