package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoContext;

/**
 * Service-side base class. Subclasses implement the methods, and onTransact unpacks incoming
 * parcels and calls them.
 */
public abstract class ISicoCommercialContextService$Stub extends Binder
		implements ISicoCommercialContextService {
	private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoCommercialContextService";
	/**
	 * These codes are shared with the proxy. Renumbering only one side sends calls to the wrong
	 * method.
	 */
	static final int TRANSACTION_addPersonalZone = 6;
	static final int TRANSACTION_getContext = 1;
	static final int TRANSACTION_registerCallback = 4;
	static final int TRANSACTION_removePersonalZone = 7;
	static final int TRANSACTION_setContextDecision = 2;
	static final int TRANSACTION_unregisterCallback = 5;
	static final int TRANSACTION_updateZoneData = 3;

	public ISicoCommercialContextService$Stub() {
		// Registering under the descriptor lets asInterface in the same process find this object
		// locally.
		attachInterface(this, "com.priralio.sico.aidl.ISicoCommercialContextService");
	}

	/**
	 * Returns null for a null binder. A same-process binder is returned directly without
	 * marshalling. Any other binder is wrapped in a proxy.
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
		return new ISicoCommercialContextService$Stub$Proxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		boolean result = true;
		switch (code) {
		// Codes not listed fall through to Binder's own handling.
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
			// Throws SecurityException if the caller's token differs, before any argument is read.
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
			SicoContext sicoContext = getContext();
			reply.writeNoException();
			if (sicoContext != null) {
				reply.writeInt(1);
				// Flag 1 marks the parcelable as a return value.
				sicoContext.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			break;
		case 2:
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
			setContextDecision(ISicoContextDecision$Stub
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
			boolean registered = registerCallback(ISicoCommercialContextServiceCallback$Stub
					.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			reply.writeInt(registered ? 1 : 0);
			break;
		case 5:
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
			boolean unregistered = unregisterCallback(ISicoCommercialContextServiceCallback$Stub
					.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			reply.writeInt(unregistered ? 1 : 0);
			break;
		case 6:
			data
					.enforceInterface("com.priralio.sico.aidl.ISicoCommercialContextService");
			// Java evaluates arguments left to right, so the reads follow the proxy's write order.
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
}
