package com.priralio.csi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of the interest service. Calls arrive one-way.
 */
public interface ICsiInterestServiceCallback extends IInterface {

	/**
	 * The service has its configuration and dictionaries ready.
	 *
	 * @param isUnbind true when the client should unbind (emergency stop or no dictionaries)
	 */
	void onServiceReady(boolean isUnbind) throws RemoteException;

	public static abstract class Stub extends Binder implements ICsiInterestServiceCallback {
		private static final String DESCRIPTOR = "com.priralio.csi.aidl.ICsiInterestServiceCallback";

		static final int TRANSACTION_onServiceReady = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ICsiInterestServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof ICsiInterestServiceCallback) {
				return (ICsiInterestServiceCallback) iin;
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
			case TRANSACTION_onServiceReady:
				data.enforceInterface(DESCRIPTOR);
				this.onServiceReady(0 != data.readInt());
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ICsiInterestServiceCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onServiceReady(boolean isUnbind) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(isUnbind ? 1 : 0);
					mRemote.transact(TRANSACTION_onServiceReady, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}
}
