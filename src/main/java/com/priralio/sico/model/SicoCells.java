/*
 * Carries a raw list of cell entries across a Parcel. The only constructor fills the list from a
 * Parcel with readList, and writeToParcel writes it back with writeList, so both must see the same
 * element layout.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SicoCells implements Parcelable {

	public static final Parcelable.Creator<SicoCells> CREATOR = new Parcelable.Creator<SicoCells>() {

		@Override
		public SicoCells createFromParcel(Parcel in) {
			return new SicoCells(in);
		}

		@Override
		public SicoCells[] newArray(int size) {
			return new SicoCells[size];
		}
	};

	/**
	 * getCells returns this same list, so changes made by callers show in this instance and in
	 * what it writes next.
	 */
	private final transient List cells = new ArrayList();

	public SicoCells(Parcel in) {
		// A null class loader leaves element class lookup to Parcel's default loader.
		in.readList(cells, null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List getCells() {
		return cells;
	}

	@Override
	public String toString() {
		return "SicoCells [cells=" + cells + ", describeContents()=" + describeContents()
		        + ", getCells()=" + getCells() + ", getClass()=" + getClass() + ", hashCode()="
		        + hashCode() + ", toString()=" + super.toString() + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(cells);
	}

}
