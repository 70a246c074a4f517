package com.priralio.sico.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;

/**
 * Service-side wrapper around a client's callback binder.
 */
class ISicoCommercialContextServiceCallback$Stub$Proxy implements
		ISicoCommercialContextServiceCallback {
	private IBinder mRemote;

	ISicoCommercialContextServiceCallback$Stub$Proxy(IBinder remote) {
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
		Parcel data = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
			// One-way calls pass a null reply and return once the data is queued. Anything the
			// client throws never comes back.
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
			// The int flag tells the stub whether a parcelable follows. A 0 makes the handler
			// receive null.
			if (personalZoneEvent != null) {
				data.writeInt(1);
				// Flag 0 is used because this object is an argument, not a return value.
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
