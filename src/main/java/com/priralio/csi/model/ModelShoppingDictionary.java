package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a list of shopping dictionary items through a Parcel. writeToParcel writes the list with
 * writeList, and the single Parcel constructor reads it back into a new ArrayList.
 * ModelShoppingDictionaryCreator, held in CREATOR, is how the framework reaches that constructor
 * when unparceling.
 */
public class ModelShoppingDictionary implements Parcelable {

	private transient List shoppingDictionaryItem;
	
	public ModelShoppingDictionary(Parcel parcel){
		
		this.shoppingDictionaryItem = new ArrayList();
		// Parcelable elements are rebuilt with this class's loader, in the order they were
		// written.
		parcel.readList(this.shoppingDictionaryItem, ModelShoppingDictionary.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public List getShoppingDictionaryItem() {
		// Returns the stored list itself, so changes by the caller affect later parceling.
		return shoppingDictionaryItem;
	}

	public void setShoppingDictionaryItem(List shoppingDictionaryItem) {
		this.shoppingDictionaryItem = shoppingDictionaryItem;
	}

	@Override
	public String toString() {
		return "ModelShoppingDictionary [shoppingDictionaryItem="
				+ shoppingDictionaryItem + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(shoppingDictionaryItem);
	}
	
	
	public static final Creator CREATOR = new ModelShoppingDictionaryCreator();
}
