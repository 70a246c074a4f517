package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoContext;

/**
 * Implementing side of the decision callback. Subclasses supply decide.
 */
public abstract class ISicoContextDecision$Stub extends Binder implements
		ISicoContextDecision {
	private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoContextDecision";
	static final int TRANSACTION_decide = 1;

	public ISicoContextDecision$Stub() {
		attachInterface(this, "com.priralio.sico.aidl.ISicoContextDecision");
	}

	public static ISicoContextDecision asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface localInterface = binder
				.queryLocalInterface("com.priralio.sico.aidl.ISicoContextDecision");
		if ((localInterface != null)
				&& ((localInterface instanceof ISicoContextDecision))) {
			return (ISicoContextDecision) localInterface;
		}
		return new ISicoContextDecision$Stub$Proxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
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

			// Cell, activities and phone code must be read in the proxy's write order. Each
			// parcelable begins with its presence flag.
			SicoCell sicoCell = null;
			if (data.readInt() != 0) {
				sicoCell = (SicoCell) SicoCell.CREATOR
						.createFromParcel(data);
			}

			SicoActivities sicoActivities = null;
			if (data.readInt() != 0) {
				sicoActivities = (SicoActivities) SicoActivities.CREATOR
						.createFromParcel(data);
			}
			// readString runs as the last argument, after both parcelables have been consumed.
			SicoContext sicoContext = decide(sicoCell,
					sicoActivities, data.readString());
			// The no-exception header must come before the result, because the proxy calls
			// readException first.
			reply.writeNoException();
			if (sicoContext != null) {
				reply.writeInt(1);
				sicoContext.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
		}
		return ret;
	}
}
