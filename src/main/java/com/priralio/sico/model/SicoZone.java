/*
 * Holds the result of a zone lookup as a Parcelable: a result code, a message and an optional
 * ZoneVo. It is created only from a Parcel and exposes getters; writeToParcel writes code, message
 * and zone in the same order the constructor reads them.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.ZoneVo;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SicoZone implements Parcelable {

	
	private final transient Integer code;
	private final transient String message;
	private final transient ZoneVo zone;

	
	// Result Codes
	public static enum ResultCode {
		/**
		 * Codes are fixed integers read through toInteger, so getCode can be compared with, for
		 * example, INTERNAL_ERROR.toInteger(), which is 3.
		 */
		SUCCESS(0), 
		CANNOT_GET_CELL_INFORMATION_FROM_ANDROID_PLATFORM(1),
		CANNOT_CONNECT_TO_GATEWAY(2), 
		INTERNAL_ERROR(3), 
		UNKNOWN(9999);

		private Integer value;

		private ResultCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return this.value;
		}
	}
	
	
	public SicoZone( Parcel in) {
		code = in.readInt();
		message = in.readString();
		// The zone is written with writeValue and read here with the ZoneVo class loader; a null
		// zone round-trips as null.
		zone = ZoneVo.class.cast( in.readValue(ZoneVo.class.getClassLoader()));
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
	
	public ZoneVo getZone() {
		return zone;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SicoZone [code=")
				.append(code)
				.append(", getMessage()=")
				.append(getMessage())
				.append(", getZone()=")
				.append(getZone())
				.append(", getClass()=")
				.append(getClass())
				.append(", hashCode()=")
				.append(hashCode())
				.append(", toString()=")
				.append(super.toString())
				.append("]");
		return builder.toString();
	}


    public static final Parcelable.Creator<SicoZone> CREATOR  		
	= new Parcelable.Creator<SicoZone>() {
		public SicoZone createFromParcel(Parcel in) {
			return new SicoZone( in);
		}
		public SicoZone[] newArray(int size) {
			return new SicoZone[size]; 
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(message);
		dest.writeValue(zone);
	}

}
