package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private Parcelable.Creator for ModelInterest that delegates unparceling to its Parcel
 * constructor and sizes arrays.
 */
class ModelInterestCreator implements Parcelable.Creator {
	@Override
	public ModelInterest createFromParcel(Parcel parcel){
		
		return new ModelInterest(parcel);
	}
	
	@Override
	public ModelInterest[] newArray(int size){
		
		return new ModelInterest[size];
	}
}
