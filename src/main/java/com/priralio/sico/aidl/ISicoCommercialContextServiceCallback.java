/*
 * Defines the callback channel that carries zone, personal-zone and test-context events, plus an
 * unbind notice, to a client registered with the service, along with the Stub and Proxy pair that
 * marshals them. Every Proxy call here uses FLAG_ONEWAY with no reply parcel, so the sender
 * returns without waiting and gets back no exception from the receiver's method. Each event
 * travels as a 1 or 0 presence flag followed by the parcelled object. Stub.onTransact reads that
 * flag to rebuild the event, or passes null, before calling the implementation.
 */
package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;

public interface ISicoCommercialContextServiceCallback extends IInterface {
	void notifyUnbindService() throws RemoteException;

	void onPersonalZoneTransitionChanged(SicoPersonalZoneEvent personalZoneEvent)
			throws RemoteException;

	void onTestContextChanged(SicoTestContext context) throws RemoteException;

	void onZoneTransitionChanged(SicoZoneEvent zoneEvent)
			throws RemoteException;

	public static abstract class Stub extends
			Binder implements ISicoCommercialContextServiceCallback {
		private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoCommercialContextServiceCallback";
		/**
		 * These must match the literals in each Proxy method and each case in onTransact: test
		 * context is 1, zone is 2, personal zone is 3 and unbind is 4.
		 */
		static final int TRANSACTION_notifyUnbindService = 4;
		static final int TRANSACTION_onPersonalZoneTransitionChanged = 3;
		static final int TRANSACTION_onTestContextChanged = 1;
		static final int TRANSACTION_onZoneTransitionChanged = 2;

		public Stub() {
			attachInterface(this,
					"com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
		}

		/**
		 * Resolves the binder the same way as the service's asInterface. A null binder gives null,
		 * a local callback is returned directly, and any other binder is wrapped in a new Proxy.
		 */
		public static ISicoCommercialContextServiceCallback asInterface(
				IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface localInterface = binder
					.queryLocalInterface("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
			if ((localInterface != null)
					&& ((localInterface instanceof ISicoCommercialContextServiceCallback))) {
				return (ISicoCommercialContextServiceCallback) localInterface;
			}
			return new Proxy(
					binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException {
			// Only the default branch changes this, to Binder's answer for codes not handled here.
			boolean ret = true;
			switch (code) {
			default:
				ret = super.onTransact(code, data, reply, flags);
				break;
			// INTERFACE_TRANSACTION: report the interface descriptor
			case 1598968902:
				reply.writeString(DESCRIPTOR);
				break;
			case 1:

				data.enforceInterface(DESCRIPTOR);
				SicoTestContext context = null;
				// A 0 flag means the sender passed null, so nothing is unparcelled and the handler
				// receives null.
				if (data.readInt() != 0) {
					context = SicoTestContext.CREATOR
							.createFromParcel(data);
				}
				// No reply is written for this or any other event code, which matches the one-way
				// Proxy calls that pass a null reply parcel.
				onTestContextChanged(context);

				break;
			case 2:
				data.enforceInterface(DESCRIPTOR);
			
				SicoZoneEvent zoneEvent = null;
				if (data.readInt() != 0) {
					zoneEvent = SicoZoneEvent.CREATOR
							.createFromParcel(data);
				}
				onZoneTransitionChanged(zoneEvent);

				break;
			case 3:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
				SicoPersonalZoneEvent personalZoneEvent = null;
				if (data.readInt() != 0) {
					personalZoneEvent = SicoPersonalZoneEvent.CREATOR
							.createFromParcel(data);
				}
				onPersonalZoneTransitionChanged(personalZoneEvent);
				break;
			case 4:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
				// This transaction carries only the interface token, with no payload.
				notifyUnbindService();
			}
			return ret;
		}

		private static class Proxy implements
				ISicoCommercialContextServiceCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return "com.priralio.sico.aidl.ISicoCommercialContextServiceCallback";
			}

			@Override
			public void notifyUnbindService() throws RemoteException {
				// Only a data parcel is obtained, because one-way transactions pass null as the
				// reply.
				Parcel data = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
					// FLAG_ONEWAY queues the transaction and returns immediately, without waiting
					// for notifyUnbindService to run on the other side.
					this.mRemote.transact(4, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			@Override
			public void onPersonalZoneTransitionChanged(
					SicoPersonalZoneEvent personalZoneEvent) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
					if (personalZoneEvent != null) {
						data.writeInt(1);
						// Flag 0 is used because the event is an argument rather than a returned
						// value.
						personalZoneEvent.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					this.mRemote
							.transact(3, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			@Override
			public void onTestContextChanged(SicoTestContext context)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
					if (context != null) {
						data.writeInt(1);
						context.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					this.mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			@Override
			public void onZoneTransitionChanged(SicoZoneEvent zoneEvent)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
					if (zoneEvent != null) {
						data.writeInt(1);
						zoneEvent.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					this.mRemote.transact(2, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}
		}
	}
}
