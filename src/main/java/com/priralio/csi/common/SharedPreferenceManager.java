/*
 * Reads and writes app settings kept in the private SharedPreferences file "setting": the service
 * id and auth key, remote file paths, zone keyword parameters and stored timestamps. One instance
 * is created by the first getInstance(Context) call. That context goes into a static field that
 * every getter and setter uses, so the no-argument getInstance() returns null until the context
 * version has run once. Each method reopens the file. Setters commit synchronously, and the time
 * setters store the current wall-clock milliseconds.
 */
package com.priralio.csi.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

	/**
	 * Shared by every method and assigned only in the constructor, so it stays null until
	 * getInstance(Context) has built the instance.
	 */
	private static Context mContext;

	private static SharedPreferenceManager mInstance;

	private SharedPreferenceManager(Context context) {
		mContext = context;
	}

	/**
	 * Gives callers without a context the instance built earlier; while no context is known it
	 * returns null instead of creating one.
	 */
	public static SharedPreferenceManager getInstance() {
		if (mContext == null) {
			return null;
		} else {
			if (mInstance == null) {
				mInstance = new SharedPreferenceManager(mContext);
			}
			return mInstance;
		}
	}

	/**
	 * Once an instance exists, the passed context is ignored, so the context from the first call
	 * is used for all later reads and writes.
	 */
	public static SharedPreferenceManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharedPreferenceManager(context);
		}
		return mInstance;
	}

	public String getAuthKey() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String authKey = pref.getString("serviceAuthKey", "0000");
		return authKey;
	}

	public String getPropertyFilePath() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String path = pref.getString("fileUrlPropertyVersion", "");
		return path;
	}

	public String getServiceId() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String serviceId = pref.getString("serviceId", "0000");
		return serviceId;
	}

	public String getShoppingFilePath() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String path = pref.getString("fileUrlShoppingVersion", "");
		return path;
	}

	public String getUrlFilePath() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String path = pref.getString("fileUrlUrlVersion", "");
		return path;
	}

	/**
	 * Returns 0 when no time has ever been stored, which callers see as the epoch rather than a
	 * missing value.
	 */
	public Long getWebHistoryTime() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		Long time = pref.getLong("historytime", 0);
		return time;
	}

	public String getZoneDataMinPoint() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String minpoint = pref.getString("zoneDataMinPoint", "");
		return minpoint;
	}

	public String getZoneFilePath() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String path = pref.getString("fileUrlZoneVersion", "");
		return path;
	}

	public Long getZoneKeywordCheckTime() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		Long time = pref.getLong("zonekeywordchecktime", 0);
		return time;
	}

	public String getZoneKeywordPeriodTime() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Defaults to "2H", a count followed by a unit letter, which is the form that
		// Util.getMillisec turns into a past timestamp.
		String time = pref.getString("zoneDataPeriod", "2H");
		return time;
	}

	public boolean isConfigToday() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// When nothing is stored, the default is the literal pattern text, which never equals a
		// formatted date, so the method returns false until setConfigToday has run.
		String lastDate = pref.getString("configDataUpdateDate",	"yyyyMMdd");
		String nowDate = Util.getInstance().getCurrentDate("yyyyMMdd");
		if (lastDate.equals(nowDate)) {
			return true;
		} else {
			return false;
		}
	}

	public void setAuthKey(String authKey) {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("serviceAuthKey", authKey);
		// commit writes synchronously and finishes before the method returns, so a read that
		// follows sees the new value.
		editor.commit();
	}

	public void setConfigToday() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String nowDate = Util.getInstance().getCurrentDate("yyyyMMdd");
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("configDataUpdateDate", nowDate);
		editor.commit();
	}

	public void setServiceId(String serviceId) {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("serviceId", serviceId);
		editor.commit();
	}

	public void setWebHistoryTime() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		long nowTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("historytime", nowTime);
		editor.commit();
	}

	public void setZoneKeywordCheckTime() {
		SharedPreferences pref = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
		long nowTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("zonekeywordchecktime", nowTime);
		editor.commit();
	}

}
