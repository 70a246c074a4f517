package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;

/**
 * Client-side base class. Subclasses receive service events through onTransact.
 */
public abstract class ISicoCommercialContextServiceCallback$Stub extends
		Binder implements ISicoCommercialContextServiceCallback {
	private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoCommercialContextServiceCallback";
	static final int TRANSACTION_notifyUnbindService = 4;
	static final int TRANSACTION_onPersonalZoneTransitionChanged = 3;
	static final int TRANSACTION_onTestContextChanged = 1;
	static final int TRANSACTION_onZoneTransitionChanged = 2;

	public ISicoCommercialContextServiceCallback$Stub() {
		attachInterface(this,
				"com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
	}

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
		return new ISicoCommercialContextServiceCallback$Stub$Proxy(
				binder);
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

			// Throws SecurityException on a token mismatch, before anything is read.
			data.enforceInterface(DESCRIPTOR);
			// Reads the presence flag, then the body, mirroring the proxy's write order.
			SicoTestContext context = null;
			if (data.readInt() != 0) {
				context = (SicoTestContext) SicoTestContext.CREATOR
						.createFromParcel(data);
			}
			// No writeNoException is written because the call is one-way. An exception from the
			// handler is not returned to the service.
			onTestContextChanged(context);

			break;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			
			SicoZoneEvent zoneEvent = null;
			if (data.readInt() != 0) {
				zoneEvent = (SicoZoneEvent) SicoZoneEvent.CREATOR
						.createFromParcel(data);
			}
			onZoneTransitionChanged(zoneEvent);

			break;
		case 3:
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
			SicoPersonalZoneEvent personalZoneEvent = null;
			if (data.readInt() != 0) {
				personalZoneEvent = (SicoPersonalZoneEvent) SicoPersonalZoneEvent.CREATOR
						.createFromParcel(data);
			}
			onPersonalZoneTransitionChanged(personalZoneEvent);
			break;
		case 4:
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextServiceCallback");
			// Carries nothing beyond the interface token.
			notifyUnbindService();
		}
		return ret;
	}
}
