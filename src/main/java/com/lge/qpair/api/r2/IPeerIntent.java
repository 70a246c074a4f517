package com.lge.qpair.api.r2;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for an intent-like object held by another process. Every method can throw
 * RemoteException because each call may be a cross-process transaction. The order of declarations
 * here does not set the wire codes; the TRANSACTION_ constants in the stub do.
 */
public interface IPeerIntent extends IInterface {
	String getAction() throws RemoteException;
	/**
	 * Raw List, but only String elements survive the binder hop, because the stub writes the
	 * result with writeStringList.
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
	/**
	 * A null value is allowed; it travels as a zero presence flag rather than as text.
	 */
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
	 * Elements must be Strings, since the receiving side rebuilds the list with
	 * createStringArrayList.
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
}
