package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Factory for ModelWebHistory used through CREATOR: it calls the Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
class ModelWebHistoryCreator implements Parcelable.Creator {
	
	@Override
	public ModelWebHistory createFromParcel(Parcel parcel){
		
		return new ModelWebHistory(parcel);
	}
	
	@Override
	public ModelWebHistory[] newArray(int size){
		
		return new ModelWebHistory[size];
	}
	
}
