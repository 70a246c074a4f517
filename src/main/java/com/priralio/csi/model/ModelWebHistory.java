package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of web history items through a Parcel. writeToParcel writes the list with
 * writeList, and the Parcel constructor reads it back into a new ArrayList.
 * ModelWebHistoryCreator, reached through CREATOR, calls that constructor, which is the class's
 * only one.
 */
public class ModelWebHistory implements Parcelable {

	private transient List webHistoryItemList;
	
	public ModelWebHistory(Parcel parcel){
		
		this.webHistoryItemList = new ArrayList();
		// Elements come back in written order, with Parcelable ones rebuilt using this class's
		// loader.
		parcel.readList(this.webHistoryItemList, ModelWebHistory.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	public List getWebHistoryItemList() {
		// The stored list is returned directly, so caller changes alter later parceling.
		return webHistoryItemList;
	}

	public void setWebHistoryItemList(List webHistoryItemList) {
		this.webHistoryItemList = webHistoryItemList;
	}
	

	
	@Override
	public String toString() {
		// Uses the getter, so a subclass override of getWebHistoryItemList would change this
		// output.
		return "ModelWebHistory [webHistoryVoList="
				+ getWebHistoryItemList() + "]";
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(webHistoryItemList);
		
	}
	
	
	public static final Creator CREATOR = new ModelWebHistoryCreator();
	
}
