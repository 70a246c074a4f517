/*
 * Defines the binder contract for a commercial context service, together with the Stub and Proxy
 * pair that carries each call across processes. A client gets an instance from asInterface. In the
 * service's own process that is the implementation itself; elsewhere it is a Proxy. A Proxy method
 * writes the interface token and its arguments into a Parcel, calls transact with a numeric code,
 * then reads an exception header and the result from the reply. Stub.onTransact matches the same
 * code, checks the token, reads the arguments in the same order, calls the implementation and
 * writes the reply. Both sides must agree on every code and on the order and type of every field.
 */
package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoContext;

/**
 * Every method can throw RemoteException because a Proxy call crosses processes. Boolean results
 * travel as an int, where any nonzero value means true.
 */
public interface ISicoCommercialContextService extends IInterface {
	boolean addPersonalZone(double latitude, double longitude,
			String zoneName, int precision) throws RemoteException;

	SicoContext getContext() throws RemoteException;

	boolean registerCallback(
			ISicoCommercialContextServiceCallback callback)
			throws RemoteException;

	boolean removePersonalZone(String personalZone) throws RemoteException;

	void setContextDecision(ISicoContextDecision contextDecision)
			throws RemoteException;

	boolean unregisterCallback(
			ISicoCommercialContextServiceCallback callback)
			throws RemoteException;

	void updateZoneData() throws RemoteException;

	public static abstract class Stub extends Binder
			implements ISicoCommercialContextService {
		private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoCommercialContextService";
		/**
		 * Each code must equal the literal that the same-named Proxy method passes to transact and
		 * the case label in onTransact, for example addPersonalZone uses 6 on both sides.
		 */
		static final int TRANSACTION_addPersonalZone = 6;
		static final int TRANSACTION_getContext = 1;
		static final int TRANSACTION_registerCallback = 4;
		static final int TRANSACTION_removePersonalZone = 7;
		static final int TRANSACTION_setContextDecision = 2;
		static final int TRANSACTION_unregisterCallback = 5;
		static final int TRANSACTION_updateZoneData = 3;

		public Stub() {
			// Registering this object under the descriptor lets queryLocalInterface on the same
			// binder return it, which is how asInterface skips the Proxy for in-process callers.
			attachInterface(this, "com.priralio.sico.aidl.ISicoCommercialContextService");
		}

		/**
		 * Returns null for a null binder, and the local object when the binder lives in this
		 * process and implements the interface. Any other binder is wrapped in a new Proxy, so
		 * each call with a remote binder creates a fresh wrapper.
		 */
		public static ISicoCommercialContextService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface localInterface = binder
					.queryLocalInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
			if ((localInterface != null)
					&& ((localInterface instanceof ISicoCommercialContextService))) {
				return (ISicoCommercialContextService) localInterface;
			}
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data,
				Parcel reply, int flags) throws RemoteException {
			// Stays true for every code handled here; only the default branch replaces it with
			// Binder's own answer, which reports whether the code was recognised.
			boolean result = true;
			switch (code) {
			// Although it is written first, the default branch runs only for codes that no case
			// label matches.
			default:
				result = super.onTransact(code, data, reply,
						flags);
				break;
			// INTERFACE_TRANSACTION: report the interface descriptor
			case 1598968902:
				reply
						.writeString("com.priralio.sico.aidl.ISicoCommercialContextService");
				break;
			case 1:
				// Checks the token the Proxy wrote first, so a caller speaking another interface
				// is rejected before any argument is read.
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				SicoContext sicoContext = getContext();
				reply.writeNoException();
				// The reply holds the exception header, a 1 or 0 presence flag, then the parcelled
				// context when present. Flag 1 in writeToParcel is PARCELABLE_WRITE_RETURN_VALUE,
				// marking a returned object. A null context makes the Proxy return null.
				if (sicoContext != null) {
					reply.writeInt(1);
					sicoContext.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case 2:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				// The decision object arrives as a binder, and asInterface turns it back into a
				// local object or a Proxy; a null binder becomes a null argument.
				setContextDecision(ISicoContextDecision.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			case 3:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				updateZoneData();
				reply.writeNoException();
				break;
			case 4:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				boolean registered = registerCallback(ISicoCommercialContextServiceCallback.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeInt(registered ? 1 : 0);
				break;
			case 5:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				boolean unregistered = unregisterCallback(ISicoCommercialContextServiceCallback.Stub
						.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				reply.writeInt(unregistered ? 1 : 0);
				break;
			case 6:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				// Java evaluates arguments left to right, so these reads must stay in the order
				// the Proxy wrote them: latitude, longitude, zone name, precision. Swapping the
				// two doubles would swap the coordinates.
				boolean added = addPersonalZone(data.readDouble(),
						data.readDouble(), data.readString(),
						data.readInt());
				reply.writeNoException();
				reply.writeInt(added ? 1 : 0);
				break;
			case 7:
				data
						.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
				boolean removed = removePersonalZone(data.readString());
				reply.writeNoException();
				reply.writeInt(removed ? 1 : 0);
			}
			return result;
		}

		/**
		 * Client side of the interface: every method forwards to mRemote, which is its only state.
		 */
		private static class Proxy implements
				ISicoCommercialContextService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public boolean addPersonalZone(double latitude, double longitude,
					String zoneName, int precision) throws RemoteException {
				// Both parcels come from the shared pool and are returned in the finally block, so
				// they are recycled even when transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					data.writeDouble(latitude);
					data.writeDouble(longitude);
					data.writeString(zoneName);
					data.writeInt(precision);
					// Flag 0 makes the call synchronous, so transact blocks until the service has
					// written the reply.
					this.mRemote.transact(6, data, reply, 0);
					// Rethrows any exception the service recorded in the reply header before the
					// result int is read; the int then maps 0 to false and anything else, such as
					// 1, to true.
					reply.readException();
					int value = reply.readInt();

					result = value != 0;

					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public SicoContext getContext() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				SicoContext sicoContext = null;
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
					// A 0 flag means the service returned null, and nothing further is read from
					// the reply.
					if (reply.readInt() != 0) {
						sicoContext = SicoContext.CREATOR
								.createFromParcel(reply);
					}
					return sicoContext;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public String getInterfaceDescriptor() {
				return "com.priralio.sico.aidl.ISicoCommercialContextService";
			}

			@Override
			public boolean registerCallback(
					ISicoCommercialContextServiceCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					// A null callback is sent as a null binder, which the service side turns back
					// into a null callback for registerCallback.
					IBinder binder = null;
					if (callback != null) {
						binder = callback.asBinder();
					}
					data.writeStrongBinder(binder);
					this.mRemote.transact(4, data, reply, 0);
					reply.readException();
					int value = reply.readInt();

					result = value != 0;

					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean removePersonalZone(String personalZone)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					data.writeString(personalZone);
					this.mRemote.transact(7, data, reply, 0);
					reply.readException();
					int value = reply.readInt();

					result = value != 0;

					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setContextDecision(
					ISicoContextDecision contextDecision)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					IBinder binder = null;
					if (contextDecision != null) {
						binder = contextDecision.asBinder();
					}
					data.writeStrongBinder(binder);
					// No value is returned, but the call still waits for the reply so that
					// readException can surface a failure inside setContextDecision.
					this.mRemote.transact(2, data, reply, 0);
					reply.readException();
					return;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean unregisterCallback(
					ISicoCommercialContextServiceCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					IBinder binder = null;
					if (callback != null) {
						binder = callback.asBinder();
					}
					data.writeStrongBinder(binder);
					this.mRemote.transact(5, data, reply, 0);
					reply.readException();
					int value = reply.readInt();

					result = value != 0;

					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void updateZoneData() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data
							.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
					// The request carries only the interface token.
					this.mRemote.transact(3, data, reply, 0);
					reply.readException();
					return;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
