package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of interest point items for Parcel transport. writeToParcel emits the list, and the
 * only constructor reads it back, so every instance starts from parcel data and changes afterwards
 * through the setter. The framework finds ModelInterestPointCreator through the static CREATOR
 * field.
 */
public class ModelInterestPoint implements Parcelable {
	
	private transient List interestPointItemList;
	
	public ModelInterestPoint(Parcel parcel){
		
		this.interestPointItemList = new ArrayList();
		// Elements are read in the order writeList stored them; Parcelable elements are rebuilt
		// with this class's loader.
		parcel.readList(this.interestPointItemList, ModelInterestPoint.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The live list is returned, so callers share it with this object.
	 */
	public List getInterestPointItemList() {
		return interestPointItemList;
	}
	public void setInterestPointItemList(List interestPointItemList) {
		this.interestPointItemList = interestPointItemList;
	}
	@Override
	public String toString() {
		return "ModelInterestPoint [interestPointItemList="
				+ interestPointItemList + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(interestPointItemList);
	}
	
	
	public static final Creator CREATOR = new ModelInterestPointCreator();

}
