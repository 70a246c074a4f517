/*
 * Describes a zone transition as a Parcelable: the raw transition type as an int, its name, a
 * message and the zone that triggered it. Instances come only from a Parcel, and writeToParcel
 * writes the four fields in the order the constructor reads them: the int first, then the two
 * strings, then the zone.
 */
package com.priralio.sico.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.priralio.sico.model.vo.ZoneVo;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SicoZoneEvent implements Parcelable {

	private final transient int transitionType;
	private final transient String transitionName;
	private final transient String message;
	private final transient ZoneVo zone;
    
    public static enum TransitionType {
        /**
         * Values are 1, 2 and 4, not 1 to 3; an event whose raw type is 4 matches
         * ZONE_TRANSITION_DWELL.toInteger().
         */
        ZONE_TRANSITION_ENTER(   1), 
        ZONE_TRANSITION_EXIT (   2), 
        ZONE_TRANSITION_DWELL(   4), 
        UNKNOWN            ( 9999);
    	
        private Integer value;
        
        private TransitionType( Integer value) {
            this.value = value;
        }
        
        public Integer toInteger() {
            return this.value;
        }
    }
	
	public SicoZoneEvent( Parcel in) {
		transitionType = in.readInt();
		transitionName = in.readString();
		message = in.readString();
		zone = ZoneVo.class.cast( in.readValue(ZoneVo.class.getClassLoader()));
	}
	
	
    public int describeContents() {
        return 0;
    }


	public String getMessage() {
		return message;
	}


	public String getTransitionName() {
		return transitionName;
	}


	public ZoneVo getTriggeringZone() {
		return zone;
	}
	

	// No mapping to TransitionType is done; an int outside 1, 2, 4 and 9999 is returned unchanged.
	public int getZoneTransition() {
		return transitionType;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SicoContext [transitionType=")
				.append(transitionType)
				.append(", getZoneTransition()=")
				.append(getZoneTransition())
				.append(", getTransitionName()=")
				.append(getTransitionName())
				.append(", getZone()=")
				.append(getTriggeringZone())
				.append(", getClass()=")
				.append(getClass())
				.append(", hashCode()=")
				.append(hashCode())
				.append(", toString()=")
				.append(super.toString())
				.append("]");
		return builder.toString();
	}


    public static final Parcelable.Creator<SicoZoneEvent> CREATOR  		
	= new Parcelable.Creator<SicoZoneEvent>() {
		public SicoZoneEvent createFromParcel(Parcel in) {
			return new SicoZoneEvent( in);
		}
		public SicoZoneEvent[] newArray(int size) {
			return new SicoZoneEvent[size]; 
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// transitionName is written before message to match the constructor; swapping the two
		// writes would swap the strings on read without any error.
		dest.writeInt(transitionType);
		dest.writeString(transitionName);
		dest.writeString(message);
		dest.writeValue(zone);
	}
}
