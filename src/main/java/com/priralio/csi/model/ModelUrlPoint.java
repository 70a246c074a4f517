package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of URL point items as a Parcelable. writeToParcel writes the list, and the Parcel
 * constructor restores it into a fresh ArrayList in the same order. The framework reaches that
 * constructor through ModelUrlPointCreator held in CREATOR.
 */
public class ModelUrlPoint implements Parcelable {

	private transient List urlPointItemList;
	
	public ModelUrlPoint(Parcel parcel){
		
		this.urlPointItemList = new ArrayList();
		// This class's loader is used for Parcelable elements.
		parcel.readList(this.urlPointItemList, ModelUrlPoint.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public List getUrlPointItemList() {
		// Returns the shared list, not a copy, so edits flow into the next parcel write.
		return urlPointItemList;
	}
	public void setUrlPointItemList(List urlPointItemList) {
		this.urlPointItemList = urlPointItemList;
	}
	@Override
	public String toString() {
		return "ModelUrlPoint [urlPointItemList=" + urlPointItemList + "]";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(urlPointItemList);
		
	}
	
	
	public static final Creator CREATOR = new ModelUrlPointCreator();
}
