/*
 * Package-private factory behind ModelDayStats.CREATOR: it rebuilds instances from a Parcel and
 * allocates typed arrays of them.
 */
package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

class ModelDayStatsCreator implements Parcelable.Creator {
	
	
	@Override
	public ModelDayStats createFromParcel(Parcel parcel){
		
		return new ModelDayStats(parcel);
	}
	
	@Override
	public ModelDayStats[] newArray(int size){
		
		// The returned array holds only nulls until the caller fills it.
		return new ModelDayStats[size];
	}
}
