/*
 * Holds the result of a personal-zone request for Parcel transfer: a numeric code, a message and a
 * PersonalZoneVo. writeToParcel and the Parcel constructor use the same order (int, string,
 * value). The nested ResultCode enum names the possible outcomes and maps each to a fixed integer.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.PersonalZoneVo;

public class SicoPersonalZone implements Parcelable {

	public static final Parcelable.Creator<SicoPersonalZone> CREATOR = new Parcelable.Creator<SicoPersonalZone>() {
		@Override
		public SicoPersonalZone createFromParcel(Parcel in) {
			return new SicoPersonalZone(in);
		}

		@Override
		public SicoPersonalZone[] newArray(int size) {
			return new SicoPersonalZone[size];
		}
	};

	private final transient Integer code;
	private final transient String message;
	private final transient PersonalZoneVo personalZone;

	public SicoPersonalZone(Parcel in) {
		// code is boxed from readInt here, and writeToParcel unboxes it with writeInt, so it must
		// not be null when the object is written.
		code = in.readInt();
		message = in.readString();

		// Read with PersonalZoneVo's class loader and cast; a null written by writeValue reads
		// back as null.
		personalZone = PersonalZoneVo.class.cast(in.readValue(PersonalZoneVo.class.getClassLoader()));
	}

	public int describeContents() {
		return 0;
	}

	public Integer getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public PersonalZoneVo getPersonalZone() {
		return personalZone;
	}

	@Override
	public String toString() {
		return "SicoZone [code=" + code + ", getMessage()=" + getMessage() + ", getPersonalZone()="
		        + getPersonalZone() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
		        + ", toString()=" + super.toString() + "]";
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(message);

		// Written last to match the constructor, which reads the zone after the code and message.
		dest.writeValue(personalZone);
	}

	public enum ResultCode {
		/**
		 * SUCCESS is 0, the failure causes run 1 to 5 (platform cell info, gateway connection,
		 * internal error, no server cell info, no database cell info), and UNKNOWN is 9999;
		 * toInteger returns these values, not ordinals.
		 */
		SUCCESS(0), CANNOT_GET_CELL_INFORMATION_FROM_ANDROID_PLATFORM(1), CANNOT_CONNECT_TO_GATEWAY(
		        2), INTERNAL_ERROR(3), NO_CELL_INFORMATION_IN_SERVER(4), NO_CELL_INFORMATION_IN_DB(5), UNKNOWN(
		        9999);

		private Integer value;

		private ResultCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return value;
		}
	}

}
