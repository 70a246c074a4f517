/*
 * Rebuilds SavedState objects from a parcel and makes arrays of them. The untyped
 * Parcelable.Creator methods forward to these typed helpers.
 */
package com.priralio.usimsvcm.ui.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.usimsvcm.ui.custom.CustomBottomBarDrawerLayout.SavedState;

class SavedStateCreator implements Parcelable.Creator {

	public SavedState createSavedState(Parcel in) {
		return new SavedState(in);
	}

	public SavedState[] createSavedStateArray(int size) {
		// All slots of the new array start as null.
		return new SavedState[size]; 
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createSavedState(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createSavedStateArray(size);
	}
}
