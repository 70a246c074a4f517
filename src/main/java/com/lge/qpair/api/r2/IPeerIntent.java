/*
 * Lets one process drive an intent-like object held by another over Binder: the interface lists
 * the calls, and Stub turns each incoming transaction back into a call on a local implementation.
 * A caller writes the interface token, then the arguments in a fixed order, then sends a numbered
 * transaction. onTransact checks the token, reads the arguments in that same order, invokes the
 * abstract method, and writes a success marker followed by any return value. The transaction
 * numbers and the argument order form the wire contract, so both ends must be built from matching
 * definitions. Stub itself holds no fields beyond constants.
 */
package com.lge.qpair.api.r2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

/**
 * Every method declares RemoteException because a call may cross a process boundary. Values travel
 * only as strings, primitives and arrays, so components, data and types are passed as text rather
 * than as framework objects.
 */
public interface IPeerIntent extends IInterface {
	String getAction() throws RemoteException;
	/**
	 * Raw List; Stub sends it back with writeStringList, so the list is expected to hold strings.
	 */
	List getCategories() throws RemoteException;
	String getComponentString() throws RemoteException;
	int getFlags() throws RemoteException;
	String getPackage() throws RemoteException;
	String getType() throws RemoteException;
	void putBooleanArrayExtra(String name, boolean[] value) throws RemoteException;
	void putBooleanExtra(String name, boolean value) throws RemoteException;
	void putByteArrayExtra(String name, byte[] value) throws RemoteException;
	void putByteExtra(String name, byte value) throws RemoteException;
	void putCharArrayExtra(String name, char[] value) throws RemoteException;
	void putCharExtra(String name, char value) throws RemoteException;
	void putCharSequenceExtra(String name, CharSequence value) throws RemoteException;
	void putDoubleArrayExtra(String name, double[] value) throws RemoteException;
	void putDoubleExtra(String name, double value) throws RemoteException;
	void putFloatArrayExtra(String name, float[] value) throws RemoteException;
	void putFloatExtra(String name, float value) throws RemoteException;
	void putIntArrayExtra(String name, int[] value) throws RemoteException;
	void putIntExtra(String name, int value) throws RemoteException;
	void putLongArrayExtra(String name, long[] value) throws RemoteException;
	void putLongExtra(String name, long value) throws RemoteException;
	void putStringArrayExtra(String name, String[] value) throws RemoteException;
	/**
	 * Raw List; Stub builds it with createStringArrayList, so the implementation receives an
	 * ArrayList of strings, or null when the caller sent null.
	 */
	void putStringArrayListExtra(String name, List value) throws RemoteException;
	void putStringExtra(String name, String value) throws RemoteException;
	void removeExtra(String name) throws RemoteException;
	void setClassName(String packageName, String className) throws RemoteException;
	void setComponent(String name) throws RemoteException;
	void setFlags(int flags) throws RemoteException;
	void setPackage(String packageName) throws RemoteException;
	void setType(String type) throws RemoteException;

	void setTypeAndNormalize(String type) throws RemoteException;

	void setAction(String action) throws RemoteException;
	String toStringInDetail() throws RemoteException;

	void addCategory(String category) throws RemoteException;
	void addFlags(int flags) throws RemoteException;
	void removeCategory(String category) throws RemoteException;
	void setData(String dataString) throws RemoteException;
	void setDataAndNormalize(String dataString) throws RemoteException;
	void setDataAndType(String dataString, String type) throws RemoteException;
	void setDataAndTypeAndNormalize(String dataString, String type) throws RemoteException;

	String getDataString() throws RemoteException;

	String getScheme() throws RemoteException;

	/**
	 * This is the stub class implementing abstract methods of the interface.
	 */
	public static abstract class Stub extends Binder implements IPeerIntent
	{
		/**
		 * Interface token: the constructor registers it, asInterface looks up a local object by
		 * it, and every call case checks the caller's token against it, so changing it breaks
		 * every peer built with the old value.
		 */
		private static final String DESCRIPTOR = "com.lge.qpair.api.r2.IPeerIntent";

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION and follow this order, not the interface's
		 * declaration order. A caller with a different numbering would have its calls dispatched
		 * to the wrong method, so renumbering or inserting in the middle breaks compatibility, and
		 * new calls belong after offset 41.
		 */
		static final int TRANSACTION_getAction        = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_setAction        = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getDataString    = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getScheme        = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_setData                      = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_setDataAndNormalize          = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_setDataAndType               = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_setDataAndTypeAndNormalize   = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_getComponentString           = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_setClassName           = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_setComponent           = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_getFlags               = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_addFlags               = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_setFlags               = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_getType                = IBinder.FIRST_CALL_TRANSACTION + 14;
		static final int TRANSACTION_setType                = IBinder.FIRST_CALL_TRANSACTION + 15;
		static final int TRANSACTION_setTypeAndNormalize    = IBinder.FIRST_CALL_TRANSACTION + 16;
		static final int TRANSACTION_getPackage             = IBinder.FIRST_CALL_TRANSACTION + 17;
		static final int TRANSACTION_setPackage             = IBinder.FIRST_CALL_TRANSACTION + 18;
		static final int TRANSACTION_getCategories          = IBinder.FIRST_CALL_TRANSACTION + 19;
		static final int TRANSACTION_addCategory            = IBinder.FIRST_CALL_TRANSACTION + 20;
		static final int TRANSACTION_removeCategory         = IBinder.FIRST_CALL_TRANSACTION + 21;
		static final int TRANSACTION_putBooleanArrayExtra   = IBinder.FIRST_CALL_TRANSACTION + 22;
		static final int TRANSACTION_putBooleanExtra        = IBinder.FIRST_CALL_TRANSACTION + 23;
		static final int TRANSACTION_putByteArrayExtra      = IBinder.FIRST_CALL_TRANSACTION + 24;
		static final int TRANSACTION_putByteExtra           = IBinder.FIRST_CALL_TRANSACTION + 25;
		static final int TRANSACTION_putCharArrayExtra      = IBinder.FIRST_CALL_TRANSACTION + 26;
		static final int TRANSACTION_putCharExtra           = IBinder.FIRST_CALL_TRANSACTION + 27;
		static final int TRANSACTION_putCharSequenceExtra   = IBinder.FIRST_CALL_TRANSACTION + 28;
		static final int TRANSACTION_putDoubleArrayExtra    = IBinder.FIRST_CALL_TRANSACTION + 29;
		static final int TRANSACTION_putDoubleExtra         = IBinder.FIRST_CALL_TRANSACTION + 30;
		static final int TRANSACTION_putFloatArrayExtra     = IBinder.FIRST_CALL_TRANSACTION + 31;
		static final int TRANSACTION_putFloatExtra          = IBinder.FIRST_CALL_TRANSACTION + 32;
		static final int TRANSACTION_putIntArrayExtra       = IBinder.FIRST_CALL_TRANSACTION + 33;
		static final int TRANSACTION_putIntExtra            = IBinder.FIRST_CALL_TRANSACTION + 34;
		static final int TRANSACTION_putLongArrayExtra      = IBinder.FIRST_CALL_TRANSACTION + 35;
		static final int TRANSACTION_putLongExtra           = IBinder.FIRST_CALL_TRANSACTION + 36;
		static final int TRANSACTION_putStringArrayExtra    = IBinder.FIRST_CALL_TRANSACTION + 37;
		static final int TRANSACTION_putStringArrayListExtra = IBinder.FIRST_CALL_TRANSACTION + 38;
		static final int TRANSACTION_putStringExtra         = IBinder.FIRST_CALL_TRANSACTION + 39;
		static final int TRANSACTION_removeExtra            = IBinder.FIRST_CALL_TRANSACTION + 40;
		static final int TRANSACTION_toStringInDetail       = IBinder.FIRST_CALL_TRANSACTION + 41;

		public Stub()
		{
			// Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
			// is how asInterface recognises a caller in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. A binder whose local interface is an IPeerIntent is
		 * returned as-is, so calls run directly without parceling. Any other binder is wrapped in
		 * a new IPeerIntentProxy. The instanceof test keeps a local object registered under the
		 * same descriptor, but not implementing this interface, from being cast.
		 */
		public static IPeerIntent asInterface(IBinder obj)
		{
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IPeerIntent))) {
				return (IPeerIntent)iin;
			}
			return new IPeerIntentProxy(obj);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			// Shared by every case that returns a String. Locals declared in one case stay in
			// scope for the whole switch, so later cases cannot reuse names such as int_result,
			// array, name or value.
			String _result;

			switch (code)
			{
				// Answers the framework's descriptor query with just the descriptor string; that
				// query carries no interface token, so the token check is skipped here.
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;

				case TRANSACTION_getAction:
					// enforceInterface reads the token the caller wrote first and throws
					// SecurityException on a mismatch, so it must come before any argument is
					// read; every case below starts the same way.
					data.enforceInterface(DESCRIPTOR);
					_result = this.getAction();
					// writeNoException comes before the result because the caller reads the
					// exception status first and only then the value; swapping the two would make
					// the caller misread the reply.
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_setAction:
					data.enforceInterface(DESCRIPTOR);
					// Setters write nothing after the success marker, so the reply holds only the
					// status.
					this.setAction(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_getDataString:
					data.enforceInterface(DESCRIPTOR);
					_result = this.getDataString();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_getScheme:
					data.enforceInterface(DESCRIPTOR);
					_result = this.getScheme();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_setData:
					data.enforceInterface(DESCRIPTOR);
					this.setData(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_setDataAndNormalize:
					data.enforceInterface(DESCRIPTOR);
					this.setDataAndNormalize(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_setDataAndType:
					data.enforceInterface(DESCRIPTOR);
					this.setDataAndType(data.readString(), data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_setDataAndTypeAndNormalize:
					data.enforceInterface(DESCRIPTOR);
					this.setDataAndTypeAndNormalize(data.readString(), data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_getComponentString:
					data.enforceInterface(DESCRIPTOR);
					_result = this.getComponentString();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_setClassName:
					data.enforceInterface(DESCRIPTOR);
					// Same ordering rule as above: the package name is read first, then the class
					// name.
					this.setClassName(data.readString(), data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_setComponent:
					data.enforceInterface(DESCRIPTOR);
					this.setComponent(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_getFlags:
					data.enforceInterface(DESCRIPTOR);
					// Flags travel as a plain 32-bit int, so all bits survive unchanged.
					int int_result = this.getFlags();
					reply.writeNoException();
					reply.writeInt(int_result);
					return true;

				case TRANSACTION_addFlags:
					data.enforceInterface(DESCRIPTOR);
					this.addFlags(data.readInt());
					reply.writeNoException();
					return true;

				case TRANSACTION_setFlags:
					data.enforceInterface(DESCRIPTOR);
					this.setFlags(data.readInt());
					reply.writeNoException();
					return true;

				case TRANSACTION_getType:
					data.enforceInterface(DESCRIPTOR);
					_result = this.getType();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_setType:
					data.enforceInterface(DESCRIPTOR);
					this.setType(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_setTypeAndNormalize:
					data.enforceInterface(DESCRIPTOR);
					this.setTypeAndNormalize(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_getPackage:
					data.enforceInterface(DESCRIPTOR);
					_result = this.getPackage();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case TRANSACTION_setPackage:
					data.enforceInterface(DESCRIPTOR);
					this.setPackage(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_getCategories:
					data.enforceInterface(DESCRIPTOR);
					List array = this.getCategories();
					reply.writeNoException();
					// writeStringList writes the size first, with -1 for a null list, and then
					// each string.
					reply.writeStringList(array);
					return true;

				case TRANSACTION_addCategory:
					data.enforceInterface(DESCRIPTOR);
					this.addCategory(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_removeCategory:
					data.enforceInterface(DESCRIPTOR);
					this.removeCategory(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_putBooleanArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putBooleanArrayExtra(data.readString(), data.createBooleanArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putBooleanExtra:
					data.enforceInterface(DESCRIPTOR);
					// A boolean arrives as an int: 0 maps to false, and any other value, such as 1
					// or -1, maps to true.
					this.putBooleanExtra(data.readString(), 0 != data.readInt());
					reply.writeNoException();
					return true;

				case TRANSACTION_putByteArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					// createByteArray reads a length prefix and returns null when it is negative,
					// so a null array sent by the caller reaches the implementation as null. The
					// other create*Array calls below follow the same pattern.
					this.putByteArrayExtra(data.readString(), data.createByteArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putByteExtra:
					data.enforceInterface(DESCRIPTOR);
					// A byte occupies a full int slot in the parcel, and readByte keeps only its
					// low 8 bits.
					this.putByteExtra(data.readString(), data.readByte());
					reply.writeNoException();
					return true;

				case TRANSACTION_putCharArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putCharArrayExtra(data.readString(), data.createCharArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putCharExtra:
					data.enforceInterface(DESCRIPTOR);
					// A char travels as an int, and the cast keeps only its low 16 bits. So 65
					// becomes 'A', and 0x10041 would also become 'A'.
					this.putCharExtra(data.readString(), (char)data.readInt());
					reply.writeNoException();
					return true;

				case TRANSACTION_putCharSequenceExtra:
					data.enforceInterface(DESCRIPTOR);
					// The name precedes the presence flag in the parcel
					String name = data.readString();
					CharSequence value;
					// A zero flag means the caller sent null and nothing more follows. Any
					// non-zero flag means a CharSequence follows, which CHAR_SEQUENCE_CREATOR
					// decodes from the layout TextUtils.writeToParcel produces.
					if (0 != data.readInt()) {
						value = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
					} else {
						value = null;
					}
					this.putCharSequenceExtra(name, value);
					reply.writeNoException();
					return true;

				case TRANSACTION_putDoubleArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putDoubleArrayExtra(data.readString(), data.createDoubleArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putDoubleExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putDoubleExtra(data.readString(), data.readDouble());
					reply.writeNoException();
					return true;

				case TRANSACTION_putFloatArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putFloatArrayExtra(data.readString(), data.createFloatArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putFloatExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putFloatExtra(data.readString(), data.readFloat());
					reply.writeNoException();
					return true;

				case TRANSACTION_putIntArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putIntArrayExtra(data.readString(), data.createIntArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putIntExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putIntExtra(data.readString(), data.readInt());
					reply.writeNoException();
					return true;

				case TRANSACTION_putLongArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putLongArrayExtra(data.readString(), data.createLongArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putLongExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putLongExtra(data.readString(), data.readLong());
					reply.writeNoException();
					return true;

				case TRANSACTION_putStringArrayExtra:
					data.enforceInterface(DESCRIPTOR);
					this.putStringArrayExtra(data.readString(), data.createStringArray());
					reply.writeNoException();
					return true;

				case TRANSACTION_putStringArrayListExtra:
					data.enforceInterface(DESCRIPTOR);
					// createStringArrayList returns an ArrayList, or null for a negative length
					// prefix.
					this.putStringArrayListExtra(data.readString(), data.createStringArrayList());
					reply.writeNoException();
					return true;

				case TRANSACTION_putStringExtra:
					data.enforceInterface(DESCRIPTOR);
					// Two strings are read in a row: the extra's name first, then its value.
					this.putStringExtra(data.readString(), data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_removeExtra:
					data.enforceInterface(DESCRIPTOR);
					// Only a name is sent, and the reply carries no value.
					this.removeExtra(data.readString());
					reply.writeNoException();
					return true;

				case TRANSACTION_toStringInDetail:
					data.enforceInterface(DESCRIPTOR);
					// A null result is written as a null string and arrives at the caller as null.
					_result = this.toStringInDetail();
					reply.writeNoException();
					reply.writeString(_result);
					return true;
			}

			// Codes not matched above go to Binder's default handling, which covers the
			// framework's own codes and returns false for the rest, telling the caller the
			// transaction was unknown.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
