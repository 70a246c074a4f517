/*
 * Declares the operations a remote caller can perform on an intent-like object held by another
 * process. They get and set action, data, scheme, type, package, component and flags, add or
 * remove categories, put and remove typed named extras, and return a detailed string form.
 * IPeerIntent$Stub maps each method to one transaction code and decodes its arguments. asInterface
 * hands callers either the local implementation or a proxy, so every method declares
 * RemoteException.
 */
package com.lge.qpair.api.peerintent;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Each method here has one case in IPeerIntent$Stub.onTransact; adding a method needs a new
 * transaction code and case there as well.
 */
public interface IPeerIntent extends IInterface {
	void addCategory(String category) throws RemoteException;
	void addFlags(int flags) throws RemoteException;
	String getAction() throws RemoteException;
	/**
	 * Comes back as a string list written after the reply's exception header.
	 */
	List<String> getCategories() throws RemoteException;
	String getComponentString() throws RemoteException;
	String getDataString() throws RemoteException;
	int getFlags() throws RemoteException;
	String getPackage() throws RemoteException;
	String getScheme() throws RemoteException;
	String getType() throws RemoteException;
	void putBooleanArrayExtra(String name, boolean[] value) throws RemoteException;
	/**
	 * Sent as an int, so on the stub side any nonzero value becomes true.
	 */
	void putBooleanExtra(String name, boolean value)  throws RemoteException;
	void putByteArrayExtra(String name, byte[] value)  throws RemoteException;
	void putByteExtra(String name, byte value)  throws RemoteException;
	void putCharArrayExtra(String name, char[] value)  throws RemoteException;
	/**
	 * Sent as an int; the stub keeps only the low 16 bits when casting back to char.
	 */
	void putCharExtra(String name, char value)  throws RemoteException;
	/**
	 * value may be null; the stub then sees a zero presence flag and passes null on without
	 * reading further.
	 */
	void putCharSequenceExtra(String name, CharSequence value)  throws RemoteException;
	void putDoubleArrayExtra(String name, double[] value)  throws RemoteException;
	void putDoubleExtra(String name, double value)  throws RemoteException;
	void putFloatArrayExtra(String name, float[] value)  throws RemoteException;
	void putFloatExtra(String name, float value)  throws RemoteException;
	void putIntArrayExtra(String name, int[] value)  throws RemoteException;
	void putIntExtra(String name, int value)  throws RemoteException;
	void putLongArrayExtra(String name, long[] value)  throws RemoteException;
	void putLongExtra(String name, long value)  throws RemoteException;
	void putStringArrayExtra(String name, String[] value)  throws RemoteException;
	void putStringArrayListExtra(String name, List<String> value)  throws RemoteException;
	void putStringExtra(String name, String value)  throws RemoteException;
	void removeCategory(String category)  throws RemoteException;
	void removeExtra(String name)  throws RemoteException;
	void setAction(String action)  throws RemoteException;
	/**
	 * Arguments are read in this order, package name first and class name second.
	 */
	void setClassName(String packageName, String className)  throws RemoteException;
	void setComponent(String component)  throws RemoteException;
	void setData(String data)  throws RemoteException;
	void setDataAndNormalize(String data)  throws RemoteException;
	/**
	 * Data is read before type on the stub side, so the two strings must be written in that order.
	 */
	void setDataAndType(String data, String type)  throws RemoteException;
	void setDataAndTypeAndNormalize(String data, String type)  throws RemoteException;
	void setFlags(int flags)  throws RemoteException;
	void setPackage(String packageName)  throws RemoteException;
	void setType(String type)  throws RemoteException;
	void setTypeAndNormalize(String type)  throws RemoteException;
	String toStringInDetail()  throws RemoteException;
}
