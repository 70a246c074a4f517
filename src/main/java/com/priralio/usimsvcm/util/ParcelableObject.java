/*
 * Wraps any object as a Parcelable and stores each new wrapper in lastInstance. writeToParcel puts
 * no data into the parcel, so the value lives only in memory.
 */
package com.priralio.usimsvcm.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableObject implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new ParcelableObjectCreator();

	static ParcelableObject lastInstance;

	private Object value;

	public ParcelableObject(Object object)
	{
		value = object;

		lastInstance = this;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public Object getObject()
	{
		return value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}
}
