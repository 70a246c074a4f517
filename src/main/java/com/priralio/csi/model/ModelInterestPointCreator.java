package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unparcels ModelInterestPoint by calling its Parcel constructor, and creates null-filled arrays
 * of the requested size.
 */
class ModelInterestPointCreator implements Parcelable.Creator {
	
	@Override
	public ModelInterestPoint createFromParcel(Parcel parcel){
		
		return new ModelInterestPoint(parcel);
	}
	
	@Override
	public ModelInterestPoint[] newArray(int size){
		
		return new ModelInterestPoint[size];
	}
}
