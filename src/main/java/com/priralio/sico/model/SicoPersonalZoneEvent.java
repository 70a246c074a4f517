/*
 * Carries one personal-zone transition event: an int transition type, its name and the
 * PersonalZoneVo that triggered it. The Parcel constructor reads these in the same order
 * writeToParcel writes them (int, string, value). The getters expose the type as
 * getPersonalZoneTransition and the zone as getTriggeringPersonalZone. The nested TransitionType
 * enum gives fixed integers for enter, exit and unknown.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.PersonalZoneVo;

public class SicoPersonalZoneEvent implements Parcelable {

	public static final Parcelable.Creator<SicoPersonalZoneEvent> CREATOR = new Parcelable.Creator<SicoPersonalZoneEvent>() {
		@Override
		public SicoPersonalZoneEvent createFromParcel(Parcel in) {
			return new SicoPersonalZoneEvent(in);
		}

		@Override
		public SicoPersonalZoneEvent[] newArray(int size) {
			return new SicoPersonalZoneEvent[size];
		}
	};

	private final transient int transitionType;
	private final transient String transitionName;
	private final transient PersonalZoneVo personalZone;

	/**
	 * The read order (type, name, zone) must match writeToParcel; a mismatch would misread every
	 * later field.
	 */
	public SicoPersonalZoneEvent(Parcel in) {
		this.transitionType = in.readInt();
		this.transitionName = in.readString();
		// The zone is rebuilt with PersonalZoneVo's class loader and cast, so another type in that
		// slot throws ClassCastException.
		this.personalZone = PersonalZoneVo.class.cast(in.readValue(PersonalZoneVo.class
		        .getClassLoader()));
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the raw int stored in the event, not a TransitionType.
	 */
	public int getPersonalZoneTransition() {
		return transitionType;
	}

	public String getTransitionName() {
		return transitionName;
	}

	public PersonalZoneVo getTriggeringPersonalZone() {
		return personalZone;
	}

	@Override
	public String toString() {
		return "SicoContext [transitionType=" + transitionType + ", getPersonalZoneTransition()="
		        + getPersonalZoneTransition() + ", getTransitionName()=" + getTransitionName()
		        + ", getTriggeringPersonalZone()=" + getTriggeringPersonalZone() + ", getClass()="
		        + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString()
		        + "]";
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(transitionType);
		dest.writeString(transitionName);
		dest.writeValue(personalZone);
	}

	public enum TransitionType {
		/**
		 * toInteger gives 10 for enter, 20 for exit and 9999 for unknown; these are fixed values,
		 * not ordinals 0 to 2.
		 */
		PERSONAL_ZONE_TRANSITION_ENTER(10), PERSONAL_ZONE_TRANSITION_EXIT(20), UNKNOWN(9999);

		private Integer value;

		private TransitionType(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return value;
		}
	}
}
