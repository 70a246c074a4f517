/*
 * Wraps a platform CellIdentityLte for transfer in a Parcel. writeToParcel writes it with
 * writeValue, and the Parcel constructor reads it back with that class's loader and casts it.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.CellIdentityLte;

public class SicoCellIdentityLte implements Parcelable {

	public static final Parcelable.Creator<SicoCellIdentityLte> CREATOR = new Parcelable.Creator<SicoCellIdentityLte>() {
		@Override
		public SicoCellIdentityLte createFromParcel(Parcel in) {
			return new SicoCellIdentityLte(in);
		}

		@Override
		public SicoCellIdentityLte[] newArray(int size) {
			return new SicoCellIdentityLte[size];
		}
	};

	private final transient CellIdentityLte cell;

	public SicoCellIdentityLte(Parcel in) {
		// Using CellIdentityLte's own class loader lets readValue rebuild the platform type; a
		// different type in that slot fails the cast with ClassCastException.
		this.cell = CellIdentityLte.class.cast(in.readValue(CellIdentityLte.class.getClassLoader()));
	}

	public int describeContents() {
		return 0;
	}

	public CellIdentityLte getCell() {
		return cell;
	}

	@Override
	public String toString() {
		return "SicoCellIndentityLte [cell=" + cell + ", describeContents()=" + describeContents()
		        + ", getCell()=" + getCell() + ", getClass()=" + getClass() + ", hashCode()="
		        + hashCode() + ", toString()=" + super.toString() + "]";
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(cell);
	}
}
