/*
 * Carries one activity record of message, type, activity name and confidence as a Parcelable. The
 * Parcel constructor and writeToParcel must use the same field order: string, int, string, int.
 * The String constructor builds a message-only record with fixed type 4, an empty activity name
 * and zero confidence.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SicoActivity implements Parcelable {

	public static final Parcelable.Creator<SicoActivity> CREATOR =
	        new Parcelable.Creator<SicoActivity>() {

				@Override
				public SicoActivity createFromParcel(Parcel in) {
					return new SicoActivity(in);
				}

				@Override
				public SicoActivity[] newArray(int size) {
					return new SicoActivity[size];
				}
	        };

	private final transient String message;
	private final transient int type;
	private final transient String activity;
	private final transient int confidence;

	/**
	 * Reads back in writeToParcel's exact order; swapping two reads would assign a string slot to
	 * the wrong field or misalign every later read.
	 */
	public SicoActivity(Parcel in) {
		this.message = in.readString();
		this.type = in.readInt();
		this.activity = in.readString();
		this.confidence = in.readInt();
	}

	/**
	 * Type is fixed at 4 and the other fields are blank, so only the message carries information.
	 */
	public SicoActivity(String msg) {
		this.message = msg;
		this.type = 4;
		this.activity = "";
		this.confidence = 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getActivity() {
    	return activity;
    }

	public int getConfidence() {
    	return confidence;
    }

	public String getMessage() {
		return message;
	}

	public int getType() {
    	return type;
    }

	@Override
	public String toString() {
		return "SicoActivity [message=" + message + ", type=" + type + ", activity=" + activity
		        + ", confidence=" + confidence + ", getClass()=" + getClass() + ", hashCode()="
		        + hashCode() + ", toString()=" + super.toString() + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must stay message, type, activity, confidence to match the Parcel
		// constructor.
		dest.writeString(message);
		dest.writeInt(type);
		dest.writeString(activity);
		dest.writeInt(confidence);
	}
}
