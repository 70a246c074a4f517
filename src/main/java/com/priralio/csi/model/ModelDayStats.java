/*
 * Holds one ShoppingTimeResult so it can be passed between Android components as a Parcelable.
 * writeToParcel writes it as one tagged value, and the Parcel constructor, reached through the
 * CREATOR field's ModelDayStatsCreator, reads it back the same way.
 */
package com.priralio.csi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.csi.dto.ShoppingTimeResult;

public class ModelDayStats implements Parcelable {
	
	/**
	 * transient only keeps this field out of Java serialization; writeToParcel still writes it
	 * explicitly.
	 */
	private transient ShoppingTimeResult shoppingTimeResult;
	
	public ModelDayStats(Parcel parcel){
		
		// readValue uses the type tag written by writeValue, plus this class loader, to rebuild
		// the object; a null written value comes back as null.
		this.shoppingTimeResult = (ShoppingTimeResult) parcel.readValue(ShoppingTimeResult.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public ShoppingTimeResult getShoppingTimeResult() {
		return shoppingTimeResult;
	}

	public void setShoppingTimeResult(ShoppingTimeResult shoppingTimeResult) {
		this.shoppingTimeResult = shoppingTimeResult;
	}

	@Override
	public String toString() {
		return "ModelDayStats [shoppingTimeResult=" + shoppingTimeResult + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue puts a type tag before the object, so ShoppingTimeResult must be a type
		// Parcel can marshal or this call throws.
		dest.writeValue(this.shoppingTimeResult);
	}
	
	public static final Creator CREATOR = new ModelDayStatsCreator();

}
