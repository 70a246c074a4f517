/*
 * Wraps a single CellVo so it can be sent in a Parcel. writeToParcel stores it with writeValue,
 * and the Parcel constructor reads it back with CellVo's class loader and casts it.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.CellVo;

public class SicoCell implements Parcelable {
	
	public static final Parcelable.Creator<SicoCell> CREATOR = new Parcelable.Creator<SicoCell>() {
		@Override
		public SicoCell createFromParcel(Parcel in) {
			return new SicoCell(in);
		}

		@Override
		public SicoCell[] newArray(int size) {
			return new SicoCell[size];
		}
	};

	private final transient CellVo cell;

	public SicoCell(Parcel in) {
		// The cast throws ClassCastException if the parcel holds another type; a null value
		// written by writeValue comes back as null.
		this.cell = CellVo.class.cast(in.readValue(CellVo.class.getClassLoader()));
	}

	public int describeContents() {
		return 0;
	}

	public CellVo getCell() {
		return cell;
	}

	@Override
	public String toString() {
		return "SicoCell [cell=" + cell + ", describeContents()=" + describeContents()
		        + ", getCell()=" + getCell() + ", getClass()=" + getClass() + ", hashCode()="
		        + hashCode() + ", toString()=" + super.toString() + "]";
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(cell);
	}
}
