/*
 * Carries a list of interest items through a Parcel. writeToParcel writes the whole list with
 * writeList, and the Parcel constructor reads it back into a fresh ArrayList.
 * ModelInterestCreator, exposed as CREATOR, is the only path shown that calls that constructor.
 */
package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelInterest implements Parcelable {
	
	private transient List interestResultItemList;
	
	public ModelInterest(Parcel parcel){
		
		this.interestResultItemList = new ArrayList();
		// This class loader is used to rebuild any Parcelable elements. Each element must be a
		// type that Parcel.writeValue accepts.
		parcel.readList(this.interestResultItemList, ModelInterest.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public List getInterestResultItemList() {
		// Hands out the stored list itself, not a copy, so caller edits change what writeToParcel
		// writes next.
		return interestResultItemList;
	}
	public void setInterestResultItemList(List interestResultItemList) {
		this.interestResultItemList = interestResultItemList;
	}
	@Override
	public String toString() {
		return "ModelInterest [interestResultItemList="
				+ interestResultItemList + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(interestResultItemList);
	}
	
	
	public static final Creator CREATOR = new ModelInterestCreator();
}
