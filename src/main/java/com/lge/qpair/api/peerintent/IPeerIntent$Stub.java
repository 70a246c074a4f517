/*
 * Serves the peer-intent interface over Android Binder. A local object subclasses this stub, and
 * callers reach it through asInterface. Each incoming call arrives at onTransact as a numeric code
 * plus a request parcel. The matching case checks the interface token, reads the arguments in a
 * fixed order and calls the abstract method the subclass implements. It then writes a no-exception
 * header and any return value into the reply parcel. Codes, argument order and value encodings
 * must stay in step with the side that writes the requests, or arguments are read misaligned.
 */
package com.lge.qpair.api.peerintent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

public abstract class IPeerIntent$Stub extends Binder implements IPeerIntent {


	/**
	 * Interface token checked on every numbered call and sent back for the interface query; it
	 * must equal the string passed to queryLocalInterface in asInterface.
	 */
	private static final String DESCRIPTOR = "com.lge.qpair.api.r1.IPeerIntent";
	/**
	 * Transaction codes 1 to 42, one per interface method in the order of the switch below;
	 * onTransact switches on literal numbers rather than these names, so a constant and its case
	 * must be changed together.
	 */
	static final int TRANSACTION_getAction =  1;
	static final int TRANSACTION_setAction = 2;
	static final int TRANSACTION_getDataString = 3;
	static final int TRANSACTION_getScheme = 4;
	static final int TRANSACTION_setData = 5;
	static final int TRANSACTION_setDataAndNormalize = 6;
	static final int TRANSACTION_setDataAndType = 7;
	static final int TRANSACTION_setDataAndTypeAndNormalize = 8;
	static final int TRANSACTION_getComponentString = 9;
	static final int TRANSACTION_setClassName = 10;
	static final int TRANSACTION_setComponent = 11;
	static final int TRANSACTION_getFlags = 12;
	static final int TRANSACTION_addFlags = 13;
	static final int TRANSACTION_setFlags = 14;
	static final int TRANSACTION_getType = 15;
	static final int TRANSACTION_setType = 16;
	static final int TRANSACTION_setTypeAndNormalize = 17;
	static final int TRANSACTION_getPackage= 18;
	static final int TRANSACTION_setPackage = 19;
	static final int TRANSACTION_getCategories = 20;
	static final int TRANSACTION_addCategory = 21;
	static final int TRANSACTION_removeCategory = 22;
	static final int TRANSACTION_putBooleanArrayExtra= 23;
	static final int TRANSACTION_putBooleanExtra = 24;
	static final int TRANSACTION_putByteArrayExtra = 25;
	static final int TRANSACTION_putByteExtra = 26;
	static final int TRANSACTION_putCharArrayExtra = 27;
	static final int TRANSACTION_putCharExtra = 28;
	static final int TRANSACTION_putCharSequenceExtra = 29;
	static final int TRANSACTION_putDoubleArrayExtra = 30;
	static final int TRANSACTION_putDoubleExtra = 31;
	static final int TRANSACTION_putFloatArrayExtra = 32;
	static final int TRANSACTION_putFloatExtra= 33;
	static final int TRANSACTION_putIntArrayExtra = 34;
	static final int TRANSACTION_putIntExtra= 35;
	static final int TRANSACTION_putLongArrayExtra = 36;
	static final int TRANSACTION_putLongExtra = 37;
	static final int TRANSACTION_putStringArrayExtra= 38;
	static final int TRANSACTION_putStringArrayListExtra = 39;
	static final int TRANSACTION_putStringExtra = 40;
	static final int TRANSACTION_removeExtra = 41;
	static final int TRANSACTION_toStringInDetail= 42;


	/**
	 * Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
	 * returns it directly instead of a proxy.
	 */
	public IPeerIntent$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns null for a null binder, returns the binder's local interface as is when it is an
	 * IPeerIntent, and otherwise wraps the binder in a PeerIntentProxy so that calls go through
	 * transactions.
	 */
	public static IPeerIntent asInterface(IBinder iBinder) {
		IPeerIntent iPeerIntent = null;
		if (iBinder == null) {
			iPeerIntent = null;
		} else {
			// The literal duplicates DESCRIPTOR; if the two ever differed, the local lookup would
			// miss and even same-process callers would get a proxy.
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.lge.qpair.api.r1.IPeerIntent");
			if (queryLocalInterface != null && (queryLocalInterface instanceof IPeerIntent)) {
				iPeerIntent = (IPeerIntent) queryLocalInterface;
			} else {
				iPeerIntent = new PeerIntentProxy(iBinder);
			}
		}
		return iPeerIntent;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int n_code, Parcel parcel, Parcel parcel2, int n_flags) throws RemoteException {
		String string_proxy;
		// int_proxy is shared by the getFlags reply and the boolean decoding in case 24; bln_proxy
		// is never reassigned, so every handled code reports true.
		int int_proxy= 0x0;
		String string_action= null;
		boolean bln_proxy= true;
		switch (n_code) {
		case 1:
			// The token check comes before any argument is read, so a request with a different
			// interface token is rejected before the implementation is touched.
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getAction();
			// The no-exception header has to precede the return value, because the reply is read
			// back in that order.
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 2:
			parcel.enforceInterface(DESCRIPTOR);
			setAction(parcel.readString());
			parcel2.writeNoException();
			break;
		case 3:
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getDataString();
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 4:
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getScheme();
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 5:
			parcel.enforceInterface(DESCRIPTOR);
			setData(parcel.readString());
			parcel2.writeNoException();
			break;
		case 6:
			parcel.enforceInterface(DESCRIPTOR);
			setDataAndNormalize(parcel.readString());
			parcel2.writeNoException();
			break;
		case 7:
			parcel.enforceInterface(DESCRIPTOR);
			// The data string is read into a local before the type string, which fixes the request
			// layout as data then type; swapping the reads would swap the arguments.
			string_proxy = parcel.readString();
			setDataAndType(string_proxy, parcel.readString());
			parcel2.writeNoException();
			break;
		case 8:
			parcel.enforceInterface(DESCRIPTOR);
			string_proxy = parcel.readString();
			setDataAndTypeAndNormalize(string_proxy, parcel.readString());
			parcel2.writeNoException();
			break;
		case 9:
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getComponentString();
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 10:
			parcel.enforceInterface(DESCRIPTOR);
			// The first string read is the package name and the second the class name, matching
			// setClassName's parameter order.
			string_proxy = parcel.readString();
			setClassName(string_proxy, parcel.readString());
			parcel2.writeNoException();
			break;
		case 11:
			parcel.enforceInterface(DESCRIPTOR);
			setComponent(parcel.readString());
			parcel2.writeNoException();
			break;
		case 12:
			parcel.enforceInterface(DESCRIPTOR);
			int_proxy = getFlags();
			parcel2.writeNoException();
			// Flags cross as a plain int with no conversion, so all 32 bits are kept.
			parcel2.writeInt(int_proxy);
			break;
		case 13:
			parcel.enforceInterface(DESCRIPTOR);
			addFlags(parcel.readInt());
			parcel2.writeNoException();
			break;
		case 14:
			parcel.enforceInterface(DESCRIPTOR);
			setFlags(parcel.readInt());
			parcel2.writeNoException();
			break;
		case 15:
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getType();
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 16:
			parcel.enforceInterface(DESCRIPTOR);
			setType(parcel.readString());
			parcel2.writeNoException();
			break;
		case 17:
			parcel.enforceInterface(DESCRIPTOR);
			setTypeAndNormalize(parcel.readString());
			parcel2.writeNoException();
			break;
		case 18:
			parcel.enforceInterface(DESCRIPTOR);
			string_action = getPackage();
			parcel2.writeNoException();
			parcel2.writeString(string_action);
			break;
		case 19:
			parcel.enforceInterface(DESCRIPTOR);
			setPackage(parcel.readString());
			parcel2.writeNoException();
			break;
		case 20:
			parcel.enforceInterface(DESCRIPTOR);
			List<String> listString = getCategories();
			parcel2.writeNoException();
			// The category list goes into the reply as a string list after the header.
			parcel2.writeStringList(listString);
			break;
		case 21:
			parcel.enforceInterface(DESCRIPTOR);
			addCategory(parcel.readString());
			parcel2.writeNoException();
			break;
		case 22:
			parcel.enforceInterface(DESCRIPTOR);
			removeCategory(parcel.readString());
			parcel2.writeNoException();
			break;
		case 23:
			parcel.enforceInterface(DESCRIPTOR);
			// Array extras are read as a name string followed by a length-prefixed array built by
			// Parcel's create methods.
			putBooleanArrayExtra(parcel.readString(), parcel.createBooleanArray());
			parcel2.writeNoException();
			break;
		case 24:
			parcel.enforceInterface(DESCRIPTOR);
			string_proxy = parcel.readString();
			// A boolean travels as an int: any nonzero value counts as true, so a sent 5 sets
			// int_proxy to 1 and putBooleanExtra receives true, while 0 gives false.
			if (0 != parcel.readInt()) {
				int_proxy = 1;
			} else {
				int_proxy = 0;
			}
			putBooleanExtra(string_proxy, int_proxy != 0);
			parcel2.writeNoException();
			break;
		case 25:
			parcel.enforceInterface(DESCRIPTOR);
			putByteArrayExtra(parcel.readString(), parcel.createByteArray());
			parcel2.writeNoException();
			break;
		case 26:
			parcel.enforceInterface(DESCRIPTOR);
			putByteExtra(parcel.readString(), parcel.readByte());
			parcel2.writeNoException();
			break;
		case 27:
			parcel.enforceInterface(DESCRIPTOR);
			putCharArrayExtra(parcel.readString(), parcel.createCharArray());
			parcel2.writeNoException();
			break;
		case 28:
			parcel.enforceInterface(DESCRIPTOR);
			// A char travels as an int and the cast keeps only its low 16 bits, so a sent 0x10041
			// arrives as 'A' (0x41).
			putCharExtra(parcel.readString(), (char)parcel.readInt());
			parcel2.writeNoException();
			break;
		case 29:
			parcel.enforceInterface(DESCRIPTOR);
			string_proxy = parcel.readString();
			// A leading int flags whether a CharSequence follows: nonzero means
			// CHAR_SEQUENCE_CREATOR reads it from the same parcel, zero means nothing more is read
			// and null is passed on.
			if (0 != parcel.readInt()) {
				CharSequence charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
				putCharSequenceExtra(string_proxy, charSequence);
			} else {
				CharSequence charSequence = null;
				putCharSequenceExtra(string_proxy, charSequence);
			}
			parcel2.writeNoException();
			break;
		case 30:
			parcel.enforceInterface(DESCRIPTOR);
			putDoubleArrayExtra(parcel.readString(), parcel.createDoubleArray());
			parcel2.writeNoException();
			break;
		case 31:
			parcel.enforceInterface(DESCRIPTOR);
			putDoubleExtra(parcel.readString(), parcel.readDouble());
			parcel2.writeNoException();
			break;
		case 32:
			parcel.enforceInterface(DESCRIPTOR);
			putFloatArrayExtra(parcel.readString(), parcel.createFloatArray());
			parcel2.writeNoException();
			break;
		case 33:
			parcel.enforceInterface(DESCRIPTOR);
			putFloatExtra(parcel.readString(), parcel.readFloat());
			parcel2.writeNoException();
			break;
		case 34:
			parcel.enforceInterface(DESCRIPTOR);
			putIntArrayExtra(parcel.readString(), parcel.createIntArray());
			parcel2.writeNoException();
			break;
		case 35:
			parcel.enforceInterface(DESCRIPTOR);
			putIntExtra(parcel.readString(), parcel.readInt());
			parcel2.writeNoException();
			break;
		case 36:
			parcel.enforceInterface(DESCRIPTOR);
			putLongArrayExtra(parcel.readString(), parcel.createLongArray());
			parcel2.writeNoException();
			break;
		case 37:
			parcel.enforceInterface(DESCRIPTOR);
			putLongExtra(parcel.readString(), parcel.readLong());
			parcel2.writeNoException();
			break;
		case 38:
			parcel.enforceInterface(DESCRIPTOR);
			putStringArrayExtra(parcel.readString(), parcel.createStringArray());
			parcel2.writeNoException();
			break;
		case 39:
			parcel.enforceInterface(DESCRIPTOR);
			putStringArrayListExtra(parcel.readString(), parcel.createStringArrayList());
			parcel2.writeNoException();
			break;
		case 40:
			parcel.enforceInterface(DESCRIPTOR);
			// Both strings come from the request in turn: the extra's name first, then its value.
			putStringExtra(parcel.readString(), parcel.readString());
			parcel2.writeNoException();
			break;
		case 41:
			parcel.enforceInterface(DESCRIPTOR);
			removeExtra(parcel.readString());
			parcel2.writeNoException();
			break;
		case 42:
			parcel.enforceInterface(DESCRIPTOR);
			String string = toStringInDetail();
			parcel2.writeNoException();
			parcel2.writeString(string);
			break;
		// Unlike the numbered cases, this code skips the token check and writes no exception
		// header, replying with the token alone.
		case 1598968902:
			// interface query: reply with the descriptor
			parcel2.writeString(DESCRIPTOR);
			break;
		default:
			// Any code not listed above goes to Binder's own onTransact, whose result is returned
			// unchanged.
			return super.onTransact(n_code, parcel, parcel2, n_flags);

		}
		return bln_proxy;
	}

}
