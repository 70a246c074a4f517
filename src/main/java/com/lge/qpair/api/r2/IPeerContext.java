/*
 * Defines a binder interface through which a caller asks the serving side to create intent objects
 * and then start an activity, send a broadcast or start a service with up to three of them, and in
 * one call also a file path. The nested Stub is the receiving end. asInterface gives callers
 * either the in-process object or a PeerContextProxy around a remote binder. onTransact unpacks
 * each numbered transaction in the same order the proxy writes it and calls the matching method.
 * Both sides must agree on the descriptor string, the transaction codes and the argument order.
 */
package com.lge.qpair.api.r2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPeerContext extends IInterface {
   IPeerIntent newPeerIntent() throws RemoteException;

   /**
    * Any of the three intents may be null; it crosses the binder as a null binder and arrives as
    * null.
    */
   void startActivityOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   void startServiceOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   /**
    * On the wire, filePath sits between the first and second intent, not after the intents.
    */
   void startServiceOnPeerWithFile(IPeerIntent intent, String filePath, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException;

   public static abstract class Stub extends Binder implements IPeerContext {
      /**
       * Every token written or checked in this file and in PeerContextProxy spells out this same
       * string literally, so all copies must stay identical.
       */
      private static final String DESCRIPTOR = "com.lge.qpair.api.r2.IPeerContext";
      /**
       * These codes are the wire protocol shared with PeerContextProxy; renumbering one breaks
       * calls from peers built with the old numbers.
       */
      static final int TRANSACTION_newPeerIntent = 1;
      static final int TRANSACTION_startActivityOnPeer = 2;
      static final int TRANSACTION_sendBroadcastOnPeer = 3;
      static final int TRANSACTION_startServiceOnPeer = 4;
      static final int TRANSACTION_startServiceOnPeerWithFile = 5;

      public Stub() {
         // Registering this object as the local interface lets queryLocalInterface return it, so
         // in-process callers skip parceling entirely.
         this.attachInterface(this, "com.lge.qpair.api.r2.IPeerContext");
      }

      /**
       * A null binder gives null. A binder owned by this process gives its IPeerContext directly.
       * Any other binder is wrapped in a new PeerContextProxy.
       */
      public static IPeerContext asInterface(IBinder binder) {
         IPeerContext context;
         if(binder == null) {
            context = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.lge.qpair.api.r2.IPeerContext");
            if(localInterface != null && localInterface instanceof IPeerContext) {
               context = (IPeerContext)localInterface;
            } else {
               context = new PeerContextProxy(binder);
            }
         }

         return context;
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Returns true for the five known codes and the descriptor query; any other code falls
       * through to Binder's default handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled = true;
         switch(code) {
         case TRANSACTION_newPeerIntent:
            // enforceInterface throws SecurityException when the caller's leading token differs
            // from the descriptor, before any argument is read.
            data.enforceInterface("com.lge.qpair.api.r2.IPeerContext");
            IPeerIntent newIntent = this.newPeerIntent();
            // The no-exception header is written only after the method returns, so the proxy's
            // readException sees a clean header before it reads the binder.
            reply.writeNoException();
            IBinder newIntentBinder;
            // A null result is sent as a null binder, which asInterface on the proxy side turns
            // back into null.
            if(newIntent != null) {
               newIntentBinder = newIntent.asBinder();
            } else {
               newIntentBinder = null;
            }

            reply.writeStrongBinder(newIntentBinder);
            break;
         case TRANSACTION_startActivityOnPeer:
            data.enforceInterface("com.lge.qpair.api.r2.IPeerContext");
            // The three binders must be read first, second, third, matching the proxy's write
            // order; reading them out of order would swap the intents.
            IPeerIntent activityIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent activitySecondIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent activityThirdIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            this.startActivityOnPeer(activityIntent, activitySecondIntent, activityThirdIntent);
            reply.writeNoException();
            break;
         case TRANSACTION_sendBroadcastOnPeer:
            data.enforceInterface("com.lge.qpair.api.r2.IPeerContext");
            IPeerIntent broadcastIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent broadcastSecondIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent broadcastThirdIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            this.sendBroadcastOnPeer(broadcastIntent, broadcastSecondIntent, broadcastThirdIntent);
            reply.writeNoException();
            break;
         case TRANSACTION_startServiceOnPeer:
            data.enforceInterface("com.lge.qpair.api.r2.IPeerContext");
            IPeerIntent serviceIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent serviceSecondIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent serviceThirdIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            this.startServiceOnPeer(serviceIntent, serviceSecondIntent, serviceThirdIntent);
            reply.writeNoException();
            break;
         case TRANSACTION_startServiceOnPeerWithFile:
            data.enforceInterface("com.lge.qpair.api.r2.IPeerContext");
            IPeerIntent fileServiceIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            // The string is read between the first and second binder to mirror the proxy; moving
            // it would misalign every later read.
            String filePath = data.readString();
            IPeerIntent fileServiceSecondIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            IPeerIntent fileServiceThirdIntent = IPeerIntent.Stub.asInterface(data.readStrongBinder());
            this.startServiceOnPeerWithFile(fileServiceIntent, filePath, fileServiceSecondIntent, fileServiceThirdIntent);
            reply.writeNoException();
            break;
         // Answers with the descriptor and performs no token check.
         case INTERFACE_TRANSACTION:
            reply.writeString("com.lge.qpair.api.r2.IPeerContext");
            break;
         default:
            handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }
   }
}
