package com.priralio.sico.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoContext;

/**
 * Client-side implementation that packs each call into a Parcel and sends it through mRemote.
 */
class ISicoCommercialContextService$Stub$Proxy implements
		ISicoCommercialContextService {
	private IBinder mRemote;

	ISicoCommercialContextService$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	@Override
	public boolean addPersonalZone(double latitude, double longitude,
			String zoneName, int precision) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result = false;
		try {
			// The token must be written first. The stub's enforceInterface rejects a parcel whose
			// token differs from this descriptor.
			data
					.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextService");
			// The write order must match the read order in the stub's case 6: latitude, longitude,
			// name, then precision.
			data.writeDouble(latitude);
			data.writeDouble(longitude);
			data.writeString(zoneName);
			data.writeInt(precision);
			// Each code here must equal the matching TRANSACTION_ constant in the stub, or the
			// call reaches a different method.
			this.mRemote.transact(6, data, reply, 0);
			// Rethrows any exception the stub wrote into the reply. It must run before the result
			// is read.
			reply.readException();
			int value = reply.readInt();

			// Booleans travel as ints, and any nonzero value means true.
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
			// A leading 0 means the service returned null. A 1 means a SicoContext follows.
			if (reply.readInt() != 0) {
				sicoContext = (SicoContext) SicoContext.CREATOR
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
			// A null callback is sent as a null binder, and the stub's asInterface turns it back
			// into null.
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
			this.mRemote.transact(2, data, reply, 0);
			reply.readException();
			// A void call still waits for the reply so that remote exceptions reach the caller.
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
			this.mRemote.transact(3, data, reply, 0);
			reply.readException();
			return;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
