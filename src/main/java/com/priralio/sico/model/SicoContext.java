/*
 * Bundles one context event result for Parcel transfer. It holds a numeric code, a message, a
 * ContextCode and a ContextExtraCode, a ZoneVo, an integer cell value and a zone string. Writing
 * and reading follow the same seven-step order. The nested enums map names to fixed integers
 * through toInteger, and those integers can differ from the enum ordinals.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.ZoneVo;

public class SicoContext implements Parcelable {

	public static final Parcelable.Creator<SicoContext> CREATOR = new Parcelable.Creator<SicoContext>() {
		@Override
		public SicoContext createFromParcel(Parcel in) {
			return new SicoContext(in);
		}

		@Override
		public SicoContext[] newArray(int size) {
			return new SicoContext[size];
		}
	};

	private final transient Integer code;
	private final transient String message;
	private final transient ContextCode contextCode;
	private final transient ContextExtraCode contextExtraCode;
	private final transient ZoneVo zone;
	private final transient int cellInfo;
	private final transient String zoneInfo;

	/**
	 * Field order must match writeToParcel exactly: code, message, contextCode, contextExtraCode,
	 * zone, cellInfo, zoneInfo.
	 */
	public SicoContext(Parcel in) {
		// readInt yields an int that is boxed into code; on the write side writeInt unboxes code,
		// so code must be non-null when parceling or a NullPointerException is thrown.
		this.code = in.readInt();
		this.message = in.readString();
		// Enums are passed with writeValue and read with readValue using the enum's class loader,
		// then cast back to the expected type.
		this.contextCode = ContextCode.class.cast(in.readValue(ContextCode.class.getClassLoader()));
		this.contextExtraCode = ContextExtraCode.class.cast(in
		        .readValue(ContextExtraCode.class.getClassLoader()));

		// The zone is read with ZoneVo's class loader and may come back null if null was written.
		this.zone = ZoneVo.class.cast(in.readValue(ZoneVo.class.getClassLoader()));

		this.cellInfo = in.readInt();
		this.zoneInfo = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the cellInfo field; it is written and read as a plain int.
	 */
	public int getCi() {
		return cellInfo;
	}

	public Integer getCode() {
		return code;
	}

	public ContextCode getContextCode() {
		return contextCode;
	}

	public ContextExtraCode getContextExtraCode() {
		return contextExtraCode;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the zoneInfo string field.
	 */
	public String getZi() {
		return zoneInfo;
	}

	public ZoneVo getZone() {
		return zone;
	}

	@Override
	public String toString() {
		return "SicoContext [code=" + code + ", message=" + message + ", contextCode="
		        + contextCode + ", contextExtraCode=" + contextExtraCode + ", describeContents()="
		        + describeContents() + ", getCode()=" + getCode() + ", getMessage()="
		        + getMessage() + ", getContextCode()=" + getContextCode()
		        + ", getContextExtraCode()=" + getContextExtraCode() + ", getCi()=" + getCi()
		        + ", getZi()=" + getZi() + ", getClass()=" + getClass() + ", hashCode()="
		        + hashCode() + ", toString()=" + super.toString() + "]";
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Must mirror the constructor's read order; inserting a field here without the matching
		// read shifts every later value.
		dest.writeInt(code);
		dest.writeString(message);
		dest.writeValue(contextCode);
		dest.writeValue(contextExtraCode);

		dest.writeValue(zone);

		dest.writeInt(cellInfo);
		dest.writeString(zoneInfo);
	}

	public enum ContextCode {
		/**
		 * toInteger returns the listed value, not the ordinal: UNKNOWN has ordinal 6 but value
		 * 9999, and the transition codes run 2 to 4.
		 */
		SUCCESS(0), CELL_CHANGE(1), ZONE_TRANSITION_ENTER(2), ZONE_TRANSITION_EXIT(3), ZONE_TRANSITION_DWELL(
		        4), ZONE_UPDATE_RESULT(5), UNKNOWN(9999);

		private Integer value;

		private ContextCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return value;
		}
	}

	public enum ContextExtraCode {
		/**
		 * Values 0 to 3 plus 9999 for UNKNOWN; FALSE and TRUE map to 0 and 1.
		 */
		FALSE(0), TRUE(1), SUBWAY(2), OTHER_MEANS(3), UNKNOWN(9999);

		private Integer value;

		private ContextExtraCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return value;
		}
	}

	public enum ResultCode {
		/**
		 * Maps SUCCESS to 0, INTERNAL_ERROR to 1 and UNKNOWN to 9999.
		 */
		SUCCESS(0), INTERNAL_ERROR(1), UNKNOWN(9999);

		private Integer value;

		private ResultCode(Integer value) {
			this.value = value;
		}

		public Integer toInteger() {
			return value;
		}
	}
}
