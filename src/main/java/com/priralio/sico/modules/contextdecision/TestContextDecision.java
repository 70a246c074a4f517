package com.priralio.sico.modules.contextdecision;

import android.os.Parcel;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoTestContext.ContextCode;
import com.priralio.sico.model.SicoTestContext.ContextExtraCode;
import com.priralio.sico.model.SicoTestContext.ResultCode;
import com.priralio.sico.model.vo.ActivityVo;
import com.priralio.sico.model.vo.ZoneVo;
import com.priralio.sico.modules.persistence.ContextDatabase;

import java.util.Calendar;
import java.util.List;

/**
 * 각 컨텍스트별로 SICO 엔진에 전송해야 하는 serialize 된 데이터를 생성한다.
 * 파라미터는 아래 순서로 serialize 된다.
 *   SicoTestContext(code, message, type, extraType, zone, intValue, stringValue)
 */
public class TestContextDecision 
{
	private final transient String TAG = getClass().toString();
	private transient ContextDatabase database = null;
	
	public TestContextDecision(ContextDatabase database)
	{
		this.database = database;
	}

	/**
	 * Convert to radians 
	 */
	private double deg2rad(double deg) 
	{
		return (deg * Math.PI / 180.0);
	}
	
	/**
	 * Convert from radians  
	 */
	private double rad2deg(double rad) 
	{
		return (rad * 180 / Math.PI);
	}

	/**
	 * 지점간의 거리를 구합니다.
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2) 
	{
		// Spherical law of cosines with inputs in degrees. The result is the central angle between
		// the two points.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + 
					  Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);

		// Degrees of arc × 60 gives nautical miles, × 1.1515 gives statute miles, and × 1.609344
		// gives km. For example, 1 degree of arc is about 111.19 km.
		return (60 * 1.1515 * 1.609344 * rad2deg(dist)); // return : 킬로미터
	}

	public static String getDayEng() {	
		final String DAYS[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes DAYS. It uses
		// the default time zone.
		return DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1];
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
		
		final List<ActivityVo> activityList =  activities.getActivities();
        DLog.d(TAG, "activities.size()=" + activityList.size());	        
	    
        // Without this check, an empty list would give 0 == 0 and count as moving.
        if(activityList.size() <= 0) {
         	return false;
    	}
        
        /* 전체 사용자 activity 상태를 검사하여 사용자의 이동속도가 빠른 경우를 검사한다. */ 
        int totActivityCnt = 0;
        for(int i=0; i<activityList.size(); i++) {
    		DLog.d(TAG, "index=" + i + ", activity=" + activityList.get(i).getActivity());
    		// Compares the names produced by getNameFromType. Putting the constant first tolerates
    		// a null activity name.
    		if( "in_vehicle".equals(activityList.get(i).getActivity()) ||
    			"on_bicycle".equals(activityList.get(i).getActivity()) ) {    			
    			totActivityCnt++;
    		}
    	}
            	
        /* 이전 activity가 모두 이동중일때 .. */		
    	if(totActivityCnt == activityList.size()) { 
    		isMoving = true;	
    	}
    	
    	return isMoving;
	}
		
	/**
	 * 시스템 이벤트 - Device's cell is changed.
	 */
	public SicoTestContext getContextCellChange(int status) {
		final Parcel inParcel = Parcel.obtain();
		// Write order must follow the SicoTestContext order in the class comment: code, message,
		// type, extraType, zone, intValue, stringValue.
		inParcel.writeInt(ResultCode.SUCCESS.toInteger());
		inParcel.writeString("Device's cell is changed.");
		inParcel.writeValue(ContextCode.CELL_CHANGE);
		inParcel.writeValue(ContextExtraCode.UNKNOWN);
		inParcel.writeValue(new ZoneVo());	
		// The cell status is carried in the intValue slot.
		inParcel.writeInt(status);
		inParcel.writeString("");	
        inParcel.setDataPosition(0);
        SicoTestContext sicoTestContext = new SicoTestContext(inParcel);
        inParcel.recycle();
        
        return sicoTestContext;
	}
	
	/**
	 * 시스템 이벤트 - 존 데이터 업데이트 결과.
	 */
	public SicoTestContext getContextZoneDataUpdateResult(String result) {
		final Parcel inParcel = Parcel.obtain();
		inParcel.writeInt(ResultCode.SUCCESS.toInteger());
		inParcel.writeString(result);
		inParcel.writeValue(ContextCode.ZONE_UPDATE_RESULT);
		inParcel.writeValue(ContextExtraCode.UNKNOWN);
		// writeValue(null) writes a null marker, so the zone slot is still filled and later fields
		// stay aligned.
		inParcel.writeValue(null);	
		inParcel.writeInt(0);
		inParcel.writeString("");	
        inParcel.setDataPosition(0);
        SicoTestContext sicoTestContext = new SicoTestContext(inParcel);
        inParcel.recycle();
        
        return sicoTestContext;
	}
}
