package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of URL dictionary items for passing through a Parcel. writeToParcel writes the
 * list, and the Parcel constructor reads it back into a new ArrayList. The static CREATOR hands
 * unparceling to ModelUrlDictionaryCreator, which calls that constructor.
 */
public class ModelUrlDictionary implements Parcelable {
	
	private transient List urlDictionaryItemList;
	
	public ModelUrlDictionary(Parcel parcel){
		
		this.urlDictionaryItemList = new ArrayList();
		// The element class loader comes from this class; elements must be types writeValue can
		// marshal.
		parcel.readList(this.urlDictionaryItemList, ModelUrlDictionary.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public List getUrlDictionaryItemList() {
		// No copy is made: callers and writeToParcel see the same list.
		return urlDictionaryItemList;
	}
	public void setUrlDictionaryItemList(List urlDictionaryItemList) {
		this.urlDictionaryItemList = urlDictionaryItemList;
	}
	@Override
	public String toString() {
		// Goes through the getter rather than the field, so an override of
		// getUrlDictionaryItemList would change this text.
		return "ModelUrlDictionary [urlDictionaryItemList="
				+ getUrlDictionaryItemList() + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(urlDictionaryItemList);
		
	}
	
	
	
	
	public static final Creator CREATOR = new ModelUrlDictionaryCreator();

}
