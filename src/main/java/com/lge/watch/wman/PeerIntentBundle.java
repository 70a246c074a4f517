/*
 * Copies extras from an Intent into a Bundle, and from a Bundle into a remote IPeerIntent, by
 * testing each value's runtime type and calling the matching typed getter and putter. Both methods
 * walk every key once with the same type ladder, so the two directions stay symmetric only while
 * their branches match. Values whose type matches no branch, such as Parcelable or Serializable
 * extras, are silently dropped. ArrayLists are copied only when they are non-empty and their first
 * element is a String.
 */
package com.lge.watch.wman;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.lge.qpair.api.r2.IPeerIntent;

import java.util.ArrayList;
import java.util.Iterator;

public class PeerIntentBundle {
    
    /**
     * Fills the caller's bundle in place, so existing keys are overwritten by same-named extras.
     * An intent with no extras leaves the bundle unchanged.
     */
    public static void makeBundleFromIntent(Bundle bundle, Intent intent) {
        if (intent.getExtras() == null) {
            Log.e("PeerIntentBundle", "makeBundleFormIntent() intent extra is null");
            return;
        }

        Iterator<String> iter = intent.getExtras().keySet().iterator();
        String key;

        while (iter.hasNext()) {
            key = iter.next();
            // The raw value only selects a branch; the write itself goes through the typed getter
            // for that key.
            Object extra = intent.getExtras().get(key);
            
            // Order matters only where types overlap: String is tested before CharSequence, so
            // plain strings take putString. Only other CharSequence types, such as styled text,
            // reach the last branch.
            if (extra instanceof Boolean) {
                bundle.putBoolean(key, intent.getBooleanExtra(key, false));
            } else if (extra instanceof Boolean[] || extra instanceof boolean[]) {
                bundle.putBooleanArray(key, intent.getBooleanArrayExtra(key));
            } else if (extra instanceof Byte) {
                bundle.putByte(key, intent.getByteExtra(key, (byte)0));
            } else if (extra instanceof Byte[] || extra instanceof byte[]) {
                bundle.putByteArray(key, intent.getByteArrayExtra(key));
            } else if (extra instanceof Character) {
                bundle.putChar(key, intent.getCharExtra(key, ' '));
            } else if (extra instanceof Character[] || extra instanceof char[]) {
                bundle.putCharArray(key, intent.getCharArrayExtra(key));
            } else if (extra instanceof Double) {
                bundle.putDouble(key, intent.getDoubleExtra(key, 0d));
            } else if (extra instanceof Double[] || extra instanceof double[]) {
                bundle.putDoubleArray(key, intent.getDoubleArrayExtra(key));
            } else if (extra instanceof Float) {
                bundle.putFloat(key, intent.getFloatExtra(key, 0f));
            } else if (extra instanceof Float[] || extra instanceof float[]) {
                bundle.putFloatArray(key, intent.getFloatArrayExtra(key));
            } else if (extra instanceof Integer) {
                bundle.putInt(key, intent.getIntExtra(key, 0));
            } else if (extra instanceof Integer[] || extra instanceof int[]) {
                bundle.putIntArray(key, intent.getIntArrayExtra(key));
            } else if (extra instanceof Long) {
                bundle.putLong(key, intent.getLongExtra(key, 0l));
            } else if (extra instanceof Long[] || extra instanceof long[]) {
                bundle.putLongArray(key, intent.getLongArrayExtra(key));
            } else if (extra instanceof String) {
                bundle.putString(key, intent.getStringExtra(key));
            } else if (extra instanceof String[]) {
                bundle.putStringArray(key, intent.getStringArrayExtra(key));
            } else if (extra instanceof ArrayList<?>) {
                ArrayList<?> arrayList = (ArrayList<?>)extra;
                if (!arrayList.isEmpty() && arrayList.get(0) instanceof String) {
                    bundle.putStringArrayList(key, intent.getStringArrayListExtra(key));
                }
            } else if (extra instanceof CharSequence) {
                bundle.putCharSequence(key, intent.getCharSequenceExtra(key));
            }
        }
    }
    
    /**
     * Pushes every bundle entry into the remote peer intent using the same type ladder as
     * makeBundleFromIntent. Any put may throw RemoteException. The first one ends the loop, so
     * later keys are never set, and the exception is only printed, not rethrown.
     */
    public static void setExtra(IPeerIntent intent, Bundle bundle){
        try {
   	        Iterator<String> iter = bundle.keySet().iterator();
            String key;

    	    while (iter.hasNext()) {
                key = iter.next();
                Object extra = bundle.get(key);

                // The primitive defaults go unused here, because the key is known to be present
                // with the matching type.
                if (extra instanceof Boolean) {
                    intent.putBooleanExtra(key, bundle.getBoolean(key, false));
                } else if (extra instanceof Boolean[] || extra instanceof boolean[]) {
                    intent.putBooleanArrayExtra(key, bundle.getBooleanArray(key));
                } else if (extra instanceof Byte) {
                    intent.putByteExtra(key, bundle.getByte(key, (byte)0));
                } else if (extra instanceof Byte[] || extra instanceof byte[]) {
                    intent.putByteArrayExtra(key, bundle.getByteArray(key));
                } else if (extra instanceof Character) {
                    intent.putCharExtra(key, bundle.getChar(key, ' '));
                } else if (extra instanceof Character[] || extra instanceof char[]) {
                    intent.putCharArrayExtra(key, bundle.getCharArray(key));
                } else if (extra instanceof Double) {
                    intent.putDoubleExtra(key, bundle.getDouble(key, 0d));
                } else if (extra instanceof Double[] || extra instanceof double[]) {
                    intent.putDoubleArrayExtra(key, bundle.getDoubleArray(key));
                } else if (extra instanceof Float) {
                    intent.putFloatExtra(key, bundle.getFloat(key, 0f));
                } else if (extra instanceof Float[] || extra instanceof float[]) {
                    intent.putFloatArrayExtra(key, bundle.getFloatArray(key));
                } else if (extra instanceof Integer) {
                    intent.putIntExtra(key, bundle.getInt(key, 0));
                } else if (extra instanceof Integer[] || extra instanceof int[]) {
                    intent.putIntArrayExtra(key, bundle.getIntArray(key));
                } else if (extra instanceof Long) {
                    intent.putLongExtra(key, bundle.getLong(key, 0l));
                } else if (extra instanceof Long[] || extra instanceof long[]) {
                    intent.putLongArrayExtra(key, bundle.getLongArray(key));
                } else if (extra instanceof String) {
                    intent.putStringExtra(key, bundle.getString(key));
                } else if (extra instanceof String[]) {
                    intent.putStringArrayExtra(key, bundle.getStringArray(key));
                } else if (extra instanceof ArrayList<?>) {
                    ArrayList<?> arrayList = (ArrayList<?>)extra;
                    if (!arrayList.isEmpty() && arrayList.get(0) instanceof String) {
                        intent.putStringArrayListExtra(key, bundle.getStringArrayList(key));
                    }
                } else if (extra instanceof CharSequence) {
                    intent.putCharSequenceExtra(key, bundle.getCharSequence(key));
                }
      	    }
    	} catch (RemoteException e) {
            e.printStackTrace();
        }

    }

}
