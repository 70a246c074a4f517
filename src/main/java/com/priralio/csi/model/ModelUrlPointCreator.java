package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private creator for ModelUrlPoint that delegates to its Parcel constructor and returns
 * arrays whose slots start null.
 */
class ModelUrlPointCreator implements Parcelable.Creator {
	
	@Override
	public ModelUrlPoint createFromParcel(Parcel parcel){
		
		return new ModelUrlPoint(parcel);
	}
	
	@Override
	public ModelUrlPoint[] newArray(int size){
		return new ModelUrlPoint[size];
	}
}
