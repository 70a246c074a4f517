/*
 * Defines one remote call, decide, that passes a cell, activity data and a phone code to a
 * decision object and receives a SicoContext in return, together with its Stub and Proxy. An
 * instance reaches the commercial context service through setContextDecision, so decide runs in
 * whichever process created the Stub. Proxy.decide writes each parcelable behind a 1 or 0 presence
 * flag, then the phone code, and waits for the reply. It rebuilds the context only when the reply
 * flag is nonzero. Stub.onTransact reads the fields in the same order.
 */
package com.priralio.sico.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoContext;

public interface ISicoContextDecision extends IInterface {
	SicoContext decide(SicoCell sicoCell, SicoActivities sicoActivities,
			String phoneCode) throws RemoteException;

	public static abstract class Stub extends Binder implements
			ISicoContextDecision {
		private static final String DESCRIPTOR = "com.priralio.sico.aidl.ISicoContextDecision";
		static final int TRANSACTION_decide = 1;

		public Stub() {
			attachInterface(this, "com.priralio.sico.aidl.ISicoContextDecision");
		}

		/**
		 * Returns null for a null binder and the local object when it lives in this process;
		 * otherwise it wraps the binder in a new Proxy.
		 */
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
			return new Proxy(binder);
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

				// Each parcelable is preceded by a presence flag, so cell and activities may each
				// arrive as null independently.
				SicoCell sicoCell = null;
				if (data.readInt() != 0) {
					sicoCell = SicoCell.CREATOR
							.createFromParcel(data);
				}

				SicoActivities sicoActivities = null;
				if (data.readInt() != 0) {
					sicoActivities = SicoActivities.CREATOR
							.createFromParcel(data);
				}
				// The phone code is read last because the Proxy writes it after both parcelables;
				// reading it earlier would misalign every field.
				SicoContext sicoContext = decide(sicoCell,
						sicoActivities, data.readString());
				reply.writeNoException();
				// Flag 1 in writeToParcel is PARCELABLE_WRITE_RETURN_VALUE. A null decision is
				// sent as a single 0, which the Proxy turns back into null.
				if (sicoContext != null) {
					reply.writeInt(1);
					sicoContext.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
			}
			return ret;
		}

		private static class Proxy implements ISicoContextDecision {
			private IBinder mRemote;

			Proxy(IBinder remote) {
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
					// Example layout for a null cell with non-null activities: token, 0, 1, the
					// activities fields, then the phone code string.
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
					data.writeString(phoneCode);
					// Synchronous call: transact blocks until decide has run remotely and the
					// reply parcel has been filled.
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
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
				return "com.priralio.sico.aidl.ISicoContextDecision";
			}
		}
	}
}
