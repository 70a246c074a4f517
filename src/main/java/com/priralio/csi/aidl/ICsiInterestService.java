package com.priralio.csi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.csi.model.ModelInterestZone;

/**
 * Binder contract of the interest service.
 */
public interface ICsiInterestService extends IInterface {

	void registerCallback(ICsiInterestServiceCallback callback) throws RemoteException;

	void unregisterCallback(ICsiInterestServiceCallback callback) throws RemoteException;

	/**
	 * Fetches the service configuration and the changed dictionaries again.
	 */
	void updateConfig() throws RemoteException;

	/**
	 * The keywords mapped to a zone, with the dictionary versions they come from.
	 */
	ModelInterestZone getInterestWithZone(String zoneId) throws RemoteException;

	public static abstract class Stub extends Binder implements ICsiInterestService {
		private static final String DESCRIPTOR = "com.priralio.csi.aidl.ICsiInterestService";

		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_updateConfig = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getInterestWithZone = IBinder.FIRST_CALL_TRANSACTION + 3;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ICsiInterestService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof ICsiInterestService) {
				return (ICsiInterestService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerCallback:
				data.enforceInterface(DESCRIPTOR);
				this.registerCallback(ICsiInterestServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_unregisterCallback:
				data.enforceInterface(DESCRIPTOR);
				this.unregisterCallback(ICsiInterestServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_updateConfig:
				data.enforceInterface(DESCRIPTOR);
				this.updateConfig();
				reply.writeNoException();
				return true;
			case TRANSACTION_getInterestWithZone:
				data.enforceInterface(DESCRIPTOR);
				ModelInterestZone result = this.getInterestWithZone(data.readString());
				reply.writeNoException();
				if (result != null) {
					reply.writeInt(1);
					result.writeToParcel(reply, 0);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ICsiInterestService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * A two-way call whose only argument, if any, is a callback binder.
			 */
			private void call(int code, boolean withCallback, IInterface callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (withCallback) {
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					}
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerCallback(ICsiInterestServiceCallback callback) throws RemoteException {
				call(TRANSACTION_registerCallback, true, callback);
			}

			@Override
			public void unregisterCallback(ICsiInterestServiceCallback callback) throws RemoteException {
				call(TRANSACTION_unregisterCallback, true, callback);
			}

			@Override
			public void updateConfig() throws RemoteException {
				call(TRANSACTION_updateConfig, false, null);
			}

			@Override
			public ModelInterestZone getInterestWithZone(String zoneId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(zoneId);
					mRemote.transact(TRANSACTION_getInterestWithZone, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt()) ? ModelInterestZone.CREATOR.createFromParcel(_reply) : null;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
