/*
 * Creator for ParcelableObject that reads nothing from the Parcel. createFromParcel returns the
 * static ParcelableObject.lastInstance, so the result depends on that field and not on the
 * parcel's bytes.
 */
package com.priralio.usimsvcm.util;

import android.os.Parcel;
import android.os.Parcelable;

/********************************************************************************
    ParcelableObjectCreator
********************************************************************************/

class ParcelableObjectCreator implements Parcelable.Creator {

    public ParcelableObject createObject(Parcel source) {
        return ParcelableObject.lastInstance;
    }

    public ParcelableObject[] newObjectArray(int size) {
        // Every element of the new array starts as null.
        return new ParcelableObject[size];
    }

	@Override
	public Object createFromParcel(Parcel source) {
		return createObject(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newObjectArray(size);
	}

} // ParcelableObjectCreator
