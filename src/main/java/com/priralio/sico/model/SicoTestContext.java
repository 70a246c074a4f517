/*
 * Carries the outcome of a context check between Android components as a Parcelable: a result code
 * and message, a context code with an extra qualifier, an optional zone, the serving cell id and a
 * zone info string. Instances are built only from a Parcel, through CREATOR or the public
 * constructor, and expose getters only. The constructor and writeToParcel must handle the seven
 * fields in the same order, or every later field is read from the wrong position.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.ZoneVo;

/**
 * SICO Test Context Class
 */
public class SicoTestContext implements Parcelable {

	// Result Code
	@SuppressWarnings("unused")
	public static enum ResultCode {
		/**
		 * Each constant carries a fixed integer returned by toInteger; these are not ordinals, so
		 * UNKNOWN yields 9999 rather than 2.
		 */
		SUCCESS(0),
		INTERNAL_ERROR(1),
		UNKNOWN (9999);
		
		private Integer value;

		private ResultCode(Integer value) {
			this.value = value;
		}
		
		public Integer toInteger() {
			return this.value;
		}
	}
	
	// Context Code
	public static enum ContextCode {
		SUCCESS(0),
		CELL_CHANGE(1),
		/**
		 * These numbers differ from SicoZoneEvent.TransitionType, where EXIT is 2 and DWELL is 4,
		 * so a value cannot be passed between the two enums as is.
		 */
		ZONE_TRANSITION_ENTER(2),
		ZONE_TRANSITION_EXIT(3),
		ZONE_TRANSITION_DWELL(4),
		ZONE_UPDATE_RESULT(5),
		UNKNOWN (9999);
		
		private Integer value;

		private ContextCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return this.value;
		}
	}

	// Extra Code
	public static enum ContextExtraCode {
		FALSE(0),
		TRUE(1),
		SUBWAY(2),
		OTHER_MEANS(3),
		UNKNOWN (9999);
		
		private Integer value;

		private ContextExtraCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return this.value;
		}
	}

	
	/**
	 * Transient affects only Java serialization; parceling writes each field explicitly in
	 * writeToParcel.
	 */
	private final transient Integer code;
	
	private final transient String message;

	private final transient ContextCode contextCode;
	private final transient ContextExtraCode contextExtraCode;
	
	private final transient ZoneVo zone;
	private final transient int cellInfo;			// Cell id of the current serving cell
	private final transient String zoneInfo;
	
	
	/**
	 * Restores the context from a parcel
	 * @param in		parcel written by {@link #writeToParcel(Parcel, int)}
	 */
	public SicoTestContext( Parcel in) {
		code = in.readInt();
		message = in.readString();
		// readValue returns Object; the cast throws ClassCastException if the slot holds another
		// type, while a null written by writeValue comes back as null.
		contextCode = ContextCode.class.cast(in.readValue(ContextCode.class.getClassLoader()));	
		contextExtraCode = ContextExtraCode.class.cast(in.readValue(ContextExtraCode.class.getClassLoader()));	
		zone = ZoneVo.class.cast( in.readValue(ZoneVo.class.getClassLoader()));
		cellInfo = in.readInt();
		zoneInfo = in.readString();
	}
	
	
	@Override 
	public int describeContents() { 
		// Zero, as the parcel holds no file descriptors.
		return 0;
		}
	
	public int getCi() {
		return this.cellInfo;
	}

	public Integer getCode() {
		return this.code;
	}

	public ContextCode getContextCode() {
		return this.contextCode;
	}

	public ContextExtraCode getContextExtraCode() {
		return this.contextExtraCode;
	}

	public String getMessage() {
		return this.message;
	}

	public String getZi() {
		return this.zoneInfo;
	}
	public ZoneVo getZone() {
		return this.zone;
	}

	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("SicoContext [code=")
				.append(code)
				.append(", message=")
				.append(message)
				.append(", contextCode=")
				.append(contextCode)
				.append(", contextExtraCode=")
				.append(contextExtraCode)
				.append(", describeContents()=")
				.append(describeContents())
				.append(", getCode()=")
				.append(getCode())
				.append(", getMessage()=")
				.append(getMessage())
				.append(", getContextCode()=")
				.append(getContextCode())
				.append(", getContextExtraCode()=")
				.append(getContextExtraCode())
				.append(", getCi()=")
				.append(getCi())
				.append(", getZi()=")
				.append(getZi())
				.append(", getClass()=")
				.append(getClass())
				.append(", hashCode()=")
				.append(hashCode())
				.append(", toString()=")
				.append(super.toString())
				.append("]");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order mirrors the constructor exactly; writeInt unboxes code, which is never null here
		// because the constructor fills it from readInt.
		dest.writeInt(code);
		dest.writeString(message);
		dest.writeValue(contextCode);
		dest.writeValue(contextExtraCode);
		dest.writeValue(zone);
		dest.writeInt(cellInfo);
		dest.writeString(zoneInfo);
	}
	
	public static final Parcelable.Creator<SicoTestContext> CREATOR  		
	= new Parcelable.Creator<SicoTestContext>() {
		public SicoTestContext createFromParcel(Parcel in) {
			return new SicoTestContext( in);
		}
		public SicoTestContext[] newArray(int size) {
			return new SicoTestContext[size]; 
		}
	};

	

}
