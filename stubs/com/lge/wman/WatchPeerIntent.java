package com.lge.wman;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.lge.qpair.api.r2.IPeerIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the watch manager stand-in (see WatchManager): the peer intent it hands out from
 * newPeerIntent, an android Intent that the app fills through the IPeerIntent calls.
 */
public class WatchPeerIntent extends IPeerIntent.Stub {
    final Intent intent = new Intent();

    private static Uri uri(String dataString) {
        return dataString == null ? null : Uri.parse(dataString);
    }

    @Override
    public String getAction() {
        return intent.getAction();
    }

    @Override
    public void setAction(String action) {
        intent.setAction(action);
    }

    @Override
    public String getDataString() {
        return intent.getDataString();
    }

    @Override
    public String getScheme() {
        return intent.getScheme();
    }

    @Override
    public void setData(String dataString) {
        intent.setData(uri(dataString));
    }

    @Override
    public void setDataAndNormalize(String dataString) {
        intent.setDataAndNormalize(uri(dataString));
    }

    @Override
    public void setDataAndType(String dataString, String type) {
        intent.setDataAndType(uri(dataString), type);
    }

    @Override
    public void setDataAndTypeAndNormalize(String dataString, String type) {
        intent.setDataAndTypeAndNormalize(uri(dataString), type);
    }

    @Override
    public String getComponentString() {
        return intent.getComponent() == null ? null : intent.getComponent().flattenToString();
    }

    @Override
    public void setClassName(String packageName, String className) {
        intent.setClassName(packageName, className);
    }

    @Override
    public void setComponent(String name) {
        intent.setComponent(name == null ? null : ComponentName.unflattenFromString(name));
    }

    @Override
    public int getFlags() {
        return intent.getFlags();
    }

    @Override
    public void addFlags(int flags) {
        intent.addFlags(flags);
    }

    @Override
    public void setFlags(int flags) {
        intent.setFlags(flags);
    }

    @Override
    public String getType() {
        return intent.getType();
    }

    @Override
    public void setType(String type) {
        intent.setType(type);
    }

    @Override
    public void setTypeAndNormalize(String type) {
        intent.setTypeAndNormalize(type);
    }

    @Override
    public String getPackage() {
        return intent.getPackage();
    }

    @Override
    public void setPackage(String packageName) {
        intent.setPackage(packageName);
    }

    @Override
    public List getCategories() {
        return intent.getCategories() == null ? new ArrayList<String>() : new ArrayList<>(intent.getCategories());
    }

    @Override
    public void addCategory(String category) {
        intent.addCategory(category);
    }

    @Override
    public void removeCategory(String category) {
        intent.removeCategory(category);
    }

    @Override
    public void putBooleanArrayExtra(String name, boolean[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putBooleanExtra(String name, boolean value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putByteArrayExtra(String name, byte[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putByteExtra(String name, byte value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putCharArrayExtra(String name, char[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putCharExtra(String name, char value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putCharSequenceExtra(String name, CharSequence value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putDoubleArrayExtra(String name, double[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putDoubleExtra(String name, double value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putFloatArrayExtra(String name, float[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putFloatExtra(String name, float value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putIntArrayExtra(String name, int[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putIntExtra(String name, int value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putLongArrayExtra(String name, long[] value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putLongExtra(String name, long value) {
        intent.putExtra(name, value);
    }

    @Override
    public void putStringArrayExtra(String name, String[] value) {
        intent.putExtra(name, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void putStringArrayListExtra(String name, List value) {
        intent.putStringArrayListExtra(name, value == null ? null : new ArrayList<String>(value));
    }

    @Override
    public void putStringExtra(String name, String value) {
        intent.putExtra(name, value);
    }

    @Override
    public void removeExtra(String name) {
        intent.removeExtra(name);
    }

    @Override
    public String toStringInDetail() {
        return intent.toUri(0);
    }
}
