/*
 * Keeps the zone file's update bookkeeping in memory and mirrors it to the default
 * SharedPreferences: version, last update time, open and close hours, service id and auth key.
 * loadLocationFileInfo refreshes every field from storage. Each save or update method writes back
 * synchronously with commit. Because saveLocationFileInfo writes all six fields from memory, a
 * load is needed before any update call, or the constructor defaults overwrite the stored values.
 */
package com.priralio.sico.modules.zone;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.priralio.sico.common.DLog;

public class ZoneFileState {
	
	private transient final long SECOND 				= 1000;
	private transient final long MINUTE 				= 1000 * 60;
	private transient final long HOUR 					= 1000 * 60 * 60;
	/**
	 * 86,400,000 ms, the 24-hour wait that getDifferenceOfTime subtracts.
	 */
	private transient final long DAY 					= 1000 * 60 * 60 * 24;
	private transient final String TAG 					= this.getClass().toString();
	private transient final String VERSION 				= "version";
	private transient final String UPDATE_TIME 			= "update_time";
	private transient final String OPEN_HOUR 			= "open_hour";
	private transient final String CLOSE_HOUR 			= "close_hour";
	private transient final String CLIENT_SERVICE_ID 	= "client_service_id";
	private transient final String CLIENT_AUTH_KEY 		= "client_auth_key";
	
	private Context mContext;
	
	private String mVersion;
	private long mUpdateTime;
	private int mOpenHour;
	private int mCloseHour;
	private String mServiceId;
	private String mAuthKey;
	
	/**
	 * Until loadLocationFileInfo runs, service id and auth key are empty strings; a load that
	 * finds no stored value sets them to "0" instead.
	 */
	public ZoneFileState(Context context) {
		mVersion 	 = "0";
		mUpdateTime  = 0;
		mOpenHour 	 = 2;
		mCloseHour	 = 24;
		mServiceId   = "";
		mAuthKey 	 = "";
		
		mContext = context;
	}
	
	public String getAuthKey() {
		return mAuthKey;
	}

	public int getCloseHour() {
		return mCloseHour;
	}

	/**
	 * Positive only once more than 24 hours have passed since the last update. With a stored time
	 * of 0 and a current time of 90,000,000 ms, the result is 90,000,000 - 0 - 86,400,000 =
	 * 3,600,000; exactly 24 hours gives 0.
	 */
	public long getDifferenceOfTime(long currentTime) {
		//현재 시간 - 업데이트 시간 - 24시간
		return (currentTime - mUpdateTime - DAY);
	}
	
	public long getLastUpdateTime()
	{
		return mUpdateTime;
	}
	
	public int getOpenHour() {
		return mOpenHour;
	}
	
	public String getServiceId() {
		return mServiceId;
	}
	
	public String getVersion()
	{
		return mVersion;
	}
	
	public void loadLocationFileInfo() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		mVersion 	 = sp.getString(VERSION, "0");
		mUpdateTime  = sp.getLong  (UPDATE_TIME, 0);
		mOpenHour 	 = sp.getInt   (OPEN_HOUR, 2);
		mCloseHour	 = sp.getInt   (CLOSE_HOUR, 24);
		mServiceId   = sp.getString(CLIENT_SERVICE_ID, "0");
		mAuthKey 	 = sp.getString(CLIENT_AUTH_KEY, "0");
	}
	
	/**
	 * Writes only the auth key entry, so the other stored fields keep whatever was last committed.
	 */
	public void saveAuthKey(String authKey) {
		mAuthKey = authKey;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		editor.putString(CLIENT_AUTH_KEY, mAuthKey);
		editor.commit();
	}

	public void saveLocationFileInfo() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		editor.putString(VERSION, mVersion);
		editor.putLong  (UPDATE_TIME, mUpdateTime);
		editor.putInt   (OPEN_HOUR, mOpenHour);
		editor.putInt   (CLOSE_HOUR, mCloseHour);
		editor.putString(CLIENT_SERVICE_ID, mServiceId);
		editor.putString(CLIENT_AUTH_KEY, mAuthKey);
		editor.commit();
	}
	
	/**
	 * Like saveAuthKey, this touches only its own entry in storage.
	 */
	public void saveServiceId(String serviceId) {
		mServiceId = serviceId;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		editor.putString(CLIENT_SERVICE_ID, mServiceId);
		editor.commit();
	}
	
	/**
	 * 최종 업데이트 시간 업데이트
	 * @param updateTime
	 */
	public void updateLocationFileInfo(long updateTime) {
		DLog.d(TAG, "updateLocationFileInfo updateTime:" + updateTime);
		// The in-memory version is left as it is and is saved again together with the other
		// fields.
		this.mUpdateTime = updateTime;
		saveLocationFileInfo();
	}
	
	/**
	 * 최종 업데이트 시간과 버전 정보 업데이트
	 * @param version
	 * @param updateTime
	 */
	public void updateLocationFileInfo(String version, long updateTime) {
		DLog.d(TAG, "updateLocationFileInfo version:" + version + ", updateTime:" + updateTime);
		this.mVersion = version;
		this.mUpdateTime = updateTime;
		saveLocationFileInfo();
	}
}
