package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic Parcelable.Creator for ModelInterestZone: it rebuilds an instance through the Parcel
 * constructor and allocates arrays of the requested size.
 */
class ModelInterestZoneCreator implements Parcelable.Creator<ModelInterestZone> {
	
	@Override
	public ModelInterestZone createFromParcel(Parcel parcel){
		
		return new ModelInterestZone(parcel);
	}
	
	@Override
	public ModelInterestZone[] newArray(int size){
		
		return new ModelInterestZone[size];
	}
}
