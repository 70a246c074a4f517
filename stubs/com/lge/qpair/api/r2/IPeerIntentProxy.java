package com.lge.qpair.api.r2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the QPair SDK's IPeerIntentProxy: the client side of IPeerIntent for a binder in
 * another process (the watch manager). Each call writes its arguments in the order
 * IPeerIntent.Stub.onTransact reads them, under the same transaction code.
 */
class IPeerIntentProxy implements IPeerIntent {
    private static final String DESCRIPTOR = "com.lge.qpair.api.r2.IPeerIntent";
    private final IBinder remote;

    IPeerIntentProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends one call and returns its reply, which the caller recycles. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public String getAction() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getAction, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setAction(String action) throws RemoteException {
        Parcel data = begin();
        data.writeString(action);
        call(IPeerIntent.Stub.TRANSACTION_setAction, data).recycle();
    }

    @Override
    public String getDataString() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getDataString, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getScheme() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getScheme, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setData(String dataString) throws RemoteException {
        Parcel data = begin();
        data.writeString(dataString);
        call(IPeerIntent.Stub.TRANSACTION_setData, data).recycle();
    }

    @Override
    public void setDataAndNormalize(String dataString) throws RemoteException {
        Parcel data = begin();
        data.writeString(dataString);
        call(IPeerIntent.Stub.TRANSACTION_setDataAndNormalize, data).recycle();
    }

    @Override
    public void setDataAndType(String dataString, String type) throws RemoteException {
        Parcel data = begin();
        data.writeString(dataString);
        data.writeString(type);
        call(IPeerIntent.Stub.TRANSACTION_setDataAndType, data).recycle();
    }

    @Override
    public void setDataAndTypeAndNormalize(String dataString, String type) throws RemoteException {
        Parcel data = begin();
        data.writeString(dataString);
        data.writeString(type);
        call(IPeerIntent.Stub.TRANSACTION_setDataAndTypeAndNormalize, data).recycle();
    }

    @Override
    public String getComponentString() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getComponentString, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setClassName(String packageName, String className) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeString(className);
        call(IPeerIntent.Stub.TRANSACTION_setClassName, data).recycle();
    }

    @Override
    public void setComponent(String name) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        call(IPeerIntent.Stub.TRANSACTION_setComponent, data).recycle();
    }

    @Override
    public int getFlags() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getFlags, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void addFlags(int flags) throws RemoteException {
        Parcel data = begin();
        data.writeInt(flags);
        call(IPeerIntent.Stub.TRANSACTION_addFlags, data).recycle();
    }

    @Override
    public void setFlags(int flags) throws RemoteException {
        Parcel data = begin();
        data.writeInt(flags);
        call(IPeerIntent.Stub.TRANSACTION_setFlags, data).recycle();
    }

    @Override
    public String getType() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getType, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setType(String type) throws RemoteException {
        Parcel data = begin();
        data.writeString(type);
        call(IPeerIntent.Stub.TRANSACTION_setType, data).recycle();
    }

    @Override
    public void setTypeAndNormalize(String type) throws RemoteException {
        Parcel data = begin();
        data.writeString(type);
        call(IPeerIntent.Stub.TRANSACTION_setTypeAndNormalize, data).recycle();
    }

    @Override
    public String getPackage() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getPackage, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setPackage(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(IPeerIntent.Stub.TRANSACTION_setPackage, data).recycle();
    }

    @Override
    public List getCategories() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_getCategories, data);
        try {
            return reply.createStringArrayList();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void addCategory(String category) throws RemoteException {
        Parcel data = begin();
        data.writeString(category);
        call(IPeerIntent.Stub.TRANSACTION_addCategory, data).recycle();
    }

    @Override
    public void removeCategory(String category) throws RemoteException {
        Parcel data = begin();
        data.writeString(category);
        call(IPeerIntent.Stub.TRANSACTION_removeCategory, data).recycle();
    }

    @Override
    public void putBooleanArrayExtra(String name, boolean[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeBooleanArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putBooleanArrayExtra, data).recycle();
    }

    @Override
    public void putBooleanExtra(String name, boolean value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeInt(value ? 1 : 0);
        call(IPeerIntent.Stub.TRANSACTION_putBooleanExtra, data).recycle();
    }

    @Override
    public void putByteArrayExtra(String name, byte[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeByteArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putByteArrayExtra, data).recycle();
    }

    @Override
    public void putByteExtra(String name, byte value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeByte(value);
        call(IPeerIntent.Stub.TRANSACTION_putByteExtra, data).recycle();
    }

    @Override
    public void putCharArrayExtra(String name, char[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeCharArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putCharArrayExtra, data).recycle();
    }

    @Override
    public void putCharExtra(String name, char value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeInt(value);
        call(IPeerIntent.Stub.TRANSACTION_putCharExtra, data).recycle();
    }

    @Override
    public void putCharSequenceExtra(String name, CharSequence value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        if (value != null) {
            data.writeInt(1);
            TextUtils.writeToParcel(value, data, 0);
        } else {
            data.writeInt(0);
        }
        call(IPeerIntent.Stub.TRANSACTION_putCharSequenceExtra, data).recycle();
    }

    @Override
    public void putDoubleArrayExtra(String name, double[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeDoubleArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putDoubleArrayExtra, data).recycle();
    }

    @Override
    public void putDoubleExtra(String name, double value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeDouble(value);
        call(IPeerIntent.Stub.TRANSACTION_putDoubleExtra, data).recycle();
    }

    @Override
    public void putFloatArrayExtra(String name, float[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeFloatArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putFloatArrayExtra, data).recycle();
    }

    @Override
    public void putFloatExtra(String name, float value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeFloat(value);
        call(IPeerIntent.Stub.TRANSACTION_putFloatExtra, data).recycle();
    }

    @Override
    public void putIntArrayExtra(String name, int[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeIntArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putIntArrayExtra, data).recycle();
    }

    @Override
    public void putIntExtra(String name, int value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeInt(value);
        call(IPeerIntent.Stub.TRANSACTION_putIntExtra, data).recycle();
    }

    @Override
    public void putLongArrayExtra(String name, long[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeLongArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putLongArrayExtra, data).recycle();
    }

    @Override
    public void putLongExtra(String name, long value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeLong(value);
        call(IPeerIntent.Stub.TRANSACTION_putLongExtra, data).recycle();
    }

    @Override
    public void putStringArrayExtra(String name, String[] value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeStringArray(value);
        call(IPeerIntent.Stub.TRANSACTION_putStringArrayExtra, data).recycle();
    }

    @Override
    public void putStringArrayListExtra(String name, List value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeStringList(value);
        call(IPeerIntent.Stub.TRANSACTION_putStringArrayListExtra, data).recycle();
    }

    @Override
    public void putStringExtra(String name, String value) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        data.writeString(value);
        call(IPeerIntent.Stub.TRANSACTION_putStringExtra, data).recycle();
    }

    @Override
    public void removeExtra(String name) throws RemoteException {
        Parcel data = begin();
        data.writeString(name);
        call(IPeerIntent.Stub.TRANSACTION_removeExtra, data).recycle();
    }

    @Override
    public String toStringInDetail() throws RemoteException {
        Parcel data = begin();
        Parcel reply = call(IPeerIntent.Stub.TRANSACTION_toStringInDetail, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }
}
