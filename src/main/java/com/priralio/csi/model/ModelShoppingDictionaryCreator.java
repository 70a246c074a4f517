package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private factory for ModelShoppingDictionary that calls its Parcel constructor and builds
 * null-filled arrays for CREATOR.
 */
class ModelShoppingDictionaryCreator implements Parcelable.Creator {
	
	@Override
	public ModelShoppingDictionary createFromParcel(Parcel parcel){
		
		return new ModelShoppingDictionary(parcel);
	}
	
	@Override
	public ModelShoppingDictionary[] newArray(int size){
			
		return new ModelShoppingDictionary[size];
	}
}
