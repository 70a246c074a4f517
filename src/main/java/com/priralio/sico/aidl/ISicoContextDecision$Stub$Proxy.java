package com.priralio.sico.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoContext;

/**
 * Wraps a remote decision binder. decide blocks until the other process replies.
 */
class ISicoContextDecision$Stub$Proxy implements ISicoContextDecision {
	private IBinder mRemote;

	ISicoContextDecision$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.mRemote;
	}

	@Override
	public SicoContext decide(SicoCell cell,
			SicoActivities activities, String phoneCode)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		SicoContext sicoContext = null;
		try {
			data
					.writeInterfaceToken("com.priralio.sico.aidl.ISicoContextDecision");
			// Each parcelable is preceded by a 1/0 presence flag so that null arguments survive
			// the round trip.
			if (cell != null) {
				data.writeInt(1);
				cell.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			if (activities != null) {
				data.writeInt(1);
				activities.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// phoneCode goes last because the stub reads cell, then activities, then this string.
			data.writeString(phoneCode);
			this.mRemote.transact(1, data, reply, 0);
			reply.readException();
			// A nonzero flag means a SicoContext follows. Zero yields null.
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
		return "com.priralio.sico.aidl.ISicoContextDecision";
	}
}
