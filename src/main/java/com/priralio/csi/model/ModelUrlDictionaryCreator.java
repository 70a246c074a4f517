package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ModelUrlDictionary from a Parcel via its constructor and allocates arrays for
 * ModelUrlDictionary.CREATOR.
 */
class ModelUrlDictionaryCreator implements Parcelable.Creator {
	
	@Override
	public ModelUrlDictionary createFromParcel(Parcel parcel){
		
		return new ModelUrlDictionary(parcel);
	}
	
	@Override
	public ModelUrlDictionary[] newArray(int size){
		
		return new ModelUrlDictionary[size];
	}
}
