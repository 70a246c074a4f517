/*
 * Packs a keyword list and two strings into a Parcel and restores them. writeToParcel writes
 * keywordList, then dictionaryVersions, then requestZoneId, and the Parcel constructor reads them
 * back in that same order. Parcel stores no field names, so reordering or adding a field on only
 * one side shifts every later read. ModelInterestZoneCreator, exposed through a typed CREATOR,
 * drives the constructor.
 */
package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelInterestZone implements Parcelable {
	
	private transient List keywordList;
	private transient String dictionaryVersions;
	private transient String requestZoneId;
	
	public ModelInterestZone(Parcel parcel){
		
		this.keywordList = new ArrayList();
		// These empty-string defaults are overwritten by readString just below, which yields null
		// if null had been written.
		this.dictionaryVersions = "";
		this.requestZoneId = "";
		
		// A null loader is passed, so list elements are resolved with Parcel's default class
		// loader rather than this class's loader.
		parcel.readList(this.keywordList, null);
		this.dictionaryVersions = parcel.readString();
		this.requestZoneId = parcel.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getDictionaryVersions() {
		return dictionaryVersions;
	}
	
	public List getKeywordList() {
		return keywordList;
	}
	
	public String getRequestZoneId() {
		return requestZoneId;
	}
	
	public void setDictionaryVersions(String dictionaryVersions) {
		this.dictionaryVersions = dictionaryVersions;
	}
	
	public void setKeywordList(List keywordList) {
		this.keywordList = keywordList;
	}
	
	public void setRequestZoneId(String requestZoneId) {
		this.requestZoneId = requestZoneId;
	}
	
	@Override
	public String toString() {
		return "ModelInterestZone [keywordList="
				+ keywordList + ", dictionaryVersions=" + dictionaryVersions
				+ ", requestZoneId=" + requestZoneId + "]";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here must match the read order in the Parcel constructor: list,
		// dictionaryVersions, requestZoneId.
		dest.writeList(keywordList);
		dest.writeString(this.dictionaryVersions);
		dest.writeString(this.requestZoneId);
	}
	
	
	/**
	 * Declared with a type argument, so createFromParcel gives a ModelInterestZone without a cast.
	 */
	public static final Creator<ModelInterestZone> CREATOR = new ModelInterestZoneCreator();

}
