/*
 * Carries a raw list of activity entries across a Parcel. The only constructor fills the list from
 * a Parcel, so instances come from unparceling through CREATOR, and writeToParcel writes the same
 * list back with writeList.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SicoActivities implements Parcelable {

	public static final Parcelable.Creator<SicoActivities> CREATOR =
	        new Parcelable.Creator<SicoActivities>() {

				@Override
				public SicoActivities createFromParcel(Parcel in) {
					return new SicoActivities(in);
				}

				@Override
				public SicoActivities[] newArray(int size) {
					return new SicoActivities[size];
				}
	        };

	/**
	 * Final but mutable: getActivities hands out this same list, so callers see and change the
	 * instance's contents.
	 */
	private final transient List activities = new ArrayList();

	public SicoActivities(Parcel in) {
		// Passing a null class loader makes Parcel fall back to its default loader when it
		// rebuilds the list elements.
		in.readList(activities, null);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	public List getActivities() {
		return activities;
	}

	@Override
	public String toString() {
		// Calls getActivities, hashCode and super.toString, so the list is printed twice and the
		// object's identity string is included.
		return "SicoActivities [activities=" + activities + ", describeContents()="
		        + describeContents() + ", getActivities()=" + getActivities() + ", getClass()="
		        + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString()
		        + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(activities);
	}
}
