/*
 * Sends each IPeerContext call as a blocking binder transaction. Each call writes the interface
 * token, then every argument in declaration order, then transacts with the method's code. After
 * the transaction, readException throws any exception the receiving side recorded. Only
 * newPeerIntent reads further, turning the returned binder back into an IPeerIntent. Each call
 * obtains its two parcels from the pool and recycles both on the normal and the failing path.
 */
package com.lge.qpair.api.r2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IPeerContext. It writes each call into a Parcel and sends it through the remote
 * binder. Only IPeerContext.Stub.asInterface creates it, and only when the binder is not local.
 */
class PeerContextProxy implements IPeerContext {
   /**
    * Set once at construction; every transaction goes through it. asBinder returns it, so passing
    * this proxy onward hands over the same remote binder.
    */
   private IBinder remote;

   PeerContextProxy(IBinder remote) {
      this.remote = remote;
   }

   /**
    * Returns the same string used as the interface token in every call below.
    */
   public String getInterfaceDescriptor() {
      return "com.lge.qpair.api.r2.IPeerContext";
   }

   public IBinder asBinder() {
      return this.remote;
   }

   /**
    * The request carries only the token. The reply's binder becomes the result through
    * IPeerIntent.Stub.asInterface, so a null binder yields null.
    */
   public IPeerIntent newPeerIntent() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      IPeerIntent result;
      try {
         data.writeInterfaceToken("com.lge.qpair.api.r2.IPeerContext");
         // Flag 0 makes this a two-way call that waits, so reply is filled by the time transact
         // returns.
         this.remote.transact(IPeerContext.Stub.TRANSACTION_newPeerIntent, data, reply, 0);
         reply.readException();
         result = IPeerIntent.Stub.asInterface(reply.readStrongBinder());
      } catch (Throwable error) {
         reply.recycle();
         data.recycle();
         throw error;
      }

      reply.recycle();
      data.recycle();
      return result;
   }

   /**
    * Always writes exactly three binder slots, using a null binder for each null intent, because
    * Stub reads three unconditionally.
    */
   public void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lge.qpair.api.r2.IPeerContext");
         if(intent != null) {
            IBinder intentBinder = intent.asBinder();
            data.writeStrongBinder(intentBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(secondIntent != null) {
            IBinder secondBinder = secondIntent.asBinder();
            data.writeStrongBinder(secondBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(thirdIntent != null) {
            IBinder thirdBinder = thirdIntent.asBinder();
            data.writeStrongBinder(thirdBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         // Code 3 must match the broadcast case in Stub.onTransact.
         this.remote.transact(IPeerContext.Stub.TRANSACTION_sendBroadcastOnPeer, data, reply, 0);
         reply.readException();
      } catch (Throwable error) {
         reply.recycle();
         data.recycle();
         throw error;
      }

      reply.recycle();
      data.recycle();
   }

   /**
    * Same layout as sendBroadcastOnPeer: token, then three binder slots in argument order, sent
    * with code 2.
    */
   public void startActivityOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lge.qpair.api.r2.IPeerContext");
         if(intent != null) {
            IBinder intentBinder = intent.asBinder();
            data.writeStrongBinder(intentBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(secondIntent != null) {
            IBinder secondBinder = secondIntent.asBinder();
            data.writeStrongBinder(secondBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(thirdIntent != null) {
            IBinder thirdBinder = thirdIntent.asBinder();
            data.writeStrongBinder(thirdBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         this.remote.transact(IPeerContext.Stub.TRANSACTION_startActivityOnPeer, data, reply, 0);
         reply.readException();
      } catch (Throwable error) {
         reply.recycle();
         data.recycle();
         throw error;
      }

      reply.recycle();
      data.recycle();
   }

   /**
    * Same three-slot layout, sent with code 4.
    */
   public void startServiceOnPeer(IPeerIntent intent, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lge.qpair.api.r2.IPeerContext");
         if(intent != null) {
            IBinder intentBinder = intent.asBinder();
            data.writeStrongBinder(intentBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(secondIntent != null) {
            IBinder secondBinder = secondIntent.asBinder();
            data.writeStrongBinder(secondBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(thirdIntent != null) {
            IBinder thirdBinder = thirdIntent.asBinder();
            data.writeStrongBinder(thirdBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         this.remote.transact(IPeerContext.Stub.TRANSACTION_startServiceOnPeer, data, reply, 0);
         reply.readException();
      } catch (Throwable error) {
         reply.recycle();
         data.recycle();
         throw error;
      }

      reply.recycle();
      data.recycle();
   }

   /**
    * Layout is token, first binder, file path string, second binder, third binder. For example, a
    * call with (a, path, null, c) writes a's binder, the path, a null binder and c's binder, and
    * Stub reads them back in that order.
    */
   public void startServiceOnPeerWithFile(IPeerIntent intent, String filePath, IPeerIntent secondIntent, IPeerIntent thirdIntent) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lge.qpair.api.r2.IPeerContext");
         if(intent != null) {
            IBinder intentBinder = intent.asBinder();
            data.writeStrongBinder(intentBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         // A null path is written as a null string, which readString on the receiving side returns
         // as null.
         data.writeString(filePath);
         if(secondIntent != null) {
            IBinder secondBinder = secondIntent.asBinder();
            data.writeStrongBinder(secondBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         if(thirdIntent != null) {
            IBinder thirdBinder = thirdIntent.asBinder();
            data.writeStrongBinder(thirdBinder);
         } else {
            IBinder noBinder = null;
            data.writeStrongBinder(noBinder);
         }

         this.remote.transact(IPeerContext.Stub.TRANSACTION_startServiceOnPeerWithFile, data, reply, 0);
         // Nothing follows the exception header for this void call, so no further reply data is
         // read.
         reply.readException();
      } catch (Throwable error) {
         reply.recycle();
         data.recycle();
         throw error;
      }

      reply.recycle();
      data.recycle();
   }
}
