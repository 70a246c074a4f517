package com.priralio.sico.modules.contextdecision;

import android.os.Parcel;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoZone;
import com.priralio.sico.model.SicoZoneEvent;
import com.priralio.sico.model.SicoZoneEvent.TransitionType;
import com.priralio.sico.model.vo.ActivityVo;
import com.priralio.sico.modules.persistence.ContextDatabase;

import java.util.List;

/**
 * 존 진입(enter), 퇴장(exit), 체류(dwell) 이벤트를 생성한다.
 */
public class ZoneTransitionDecision
{
    private final transient String TAG = getClass().toString();
	private transient ContextDatabase database = null;
	
	public ZoneTransitionDecision(ContextDatabase database) {
		this.database = database;
	}
	
	/**
	 * 사용자 이동 속도를 판단한다.
	 * 
	 * @param activities 사용자 이동 상태 목록
	 * @return true in_vehicle 또는 on_bicycle 상태가 이전 activity 회수 만큼의 모두일 때, false 이동중이 아닌 상태
	 */
	private boolean isFastMoving(SicoActivities activities) {
		boolean isMoving = false;		
		DLog.d(TAG, "isMoving()");
		if(activities == null) {
			return false; // no activity known (activity service not bound yet)
		}
		
		final List<ActivityVo> activityList =  activities.getActivities();
        DLog.d(TAG, "activities.size()=" + activityList.size());	        
	    
        if(activityList.size() <= 0) {
         	return false;
    	}
        
        /* 전체 사용자 activity 상태를 검사하여 사용자의 이동속도가 빠른 경우를 검사한다. */ 
        int totActivityCnt = 0;
        for(int i=0; i<activityList.size(); i++) {
    		DLog.d(TAG, "index=" + i + ", activity=" + activityList.get(i).getActivity());
    		// Matches the names stored by ActivityRecognitionService, e.g. "in_vehicle".
    		if( "in_vehicle".equals(activityList.get(i).getActivity()) ||
    			"on_bicycle".equals(activityList.get(i).getActivity()) ) {    			
    			totActivityCnt++;
    		}
    	}
            	
        /* dwell event를 판단하기 위해서 이전 activity가 모두 이동중일때 .. */		
    	if(totActivityCnt == activityList.size()) { 
    		isMoving = true;	
    	}
    	
    	return isMoving;
	}
		
	/**
	 * ZONE_TRANSITION_DWELL - The user enters and dwells in zone for a given period of time.
	 */
	public SicoZoneEvent getZoneEventDwell(SicoZone zoneDwell, SicoActivities sicoActivities) {
		SicoZoneEvent sicoZoneEvent = null;
        Parcel inParcel = Parcel.obtain();
		// A dwell is suppressed while the user is passing through by vehicle or bicycle, and
		// callers receive null. Enter and exit events are not filtered this way.
		if( isFastMoving(sicoActivities) == true ) {
			DLog.i(TAG, "사용자가 빠르게 이동중인 상황임");
			inParcel.recycle();
        	return null;
		} else {
			// Write order is type code, type name, message, zone. It must stay aligned with what
			// SicoZoneEvent(Parcel) reads.
			inParcel.writeInt(TransitionType.ZONE_TRANSITION_DWELL.toInteger());
			inParcel.writeString(TransitionType.ZONE_TRANSITION_DWELL.toString());
			inParcel.writeString("The user enters and dwells in zone for a given period of time.");
			// zoneDwell must be non-null here. Only its zone is serialized.
			inParcel.writeValue(zoneDwell.getZone());	
	        // Rewind so SicoZoneEvent reads from the first written value.
	        inParcel.setDataPosition(0);
	        sicoZoneEvent = new SicoZoneEvent(inParcel);
	        inParcel.recycle();
		}
        return sicoZoneEvent;
	}

	/**
	 * ZONE_TRANSITION_ENTER - The user enters the zone.
	 */
	public SicoZoneEvent getZoneEventEnter(SicoZone zoneEnter) {
        Parcel inParcel = Parcel.obtain();
		inParcel.writeInt(TransitionType.ZONE_TRANSITION_ENTER.toInteger());
		inParcel.writeString(TransitionType.ZONE_TRANSITION_ENTER.toString());
		inParcel.writeString("The user enters the zone.");
		inParcel.writeValue(zoneEnter.getZone());	
        inParcel.setDataPosition(0);
        SicoZoneEvent sicoZoneEvent = new SicoZoneEvent(inParcel);
        inParcel.recycle();
        
        return sicoZoneEvent;
	}	

	/**
	 * ZONE_TRANSITION_EXIT - The user exits the zone.
	 */
	public SicoZoneEvent getZoneEventExit(SicoZone zoneExit) {
        Parcel inParcel = Parcel.obtain();
		inParcel.writeInt(TransitionType.ZONE_TRANSITION_EXIT.toInteger());
		inParcel.writeString(TransitionType.ZONE_TRANSITION_EXIT.toString());
		inParcel.writeString("The user exits the zone.");
		inParcel.writeValue(zoneExit.getZone());	
        inParcel.setDataPosition(0);
        SicoZoneEvent sicoZoneEvent = new SicoZoneEvent(inParcel);
        inParcel.recycle();
        
        return sicoZoneEvent;
	}	
}
