/*
 * Keeps three activity-service settings (a service id, a minimum confidence and a repeat count) in
 * the private shared-preferences file "ACTIVITY_SERVICE". The fields are only an in-memory copy.
 * Setters change them without touching storage, commitPreference writes all three at once, and
 * loadPreference replaces all three with the stored values or their defaults. Call loadPreference
 * before reading settings saved earlier.
 */
package com.priralio.sico.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivityPreferences {
	private final transient String TAG = getClass().toString();
	private final transient String SERVICE_ID = "service_id";
	private final transient String MIN_CONFIDENCE = "min_confidence";
	private final transient String REPEAT_COUNT = "repeat_count";
	/**
	 * Kept for the life of this object and used only to open the preferences file on each load or
	 * commit.
	 */
	private Context context;
	
	private transient String serviceId;
	private transient int minConfidence;
	private transient int repeatCount;

	public ActivityPreferences(Context context) {
		this.context=context; 
	}
	
	/**
	 * Writes all three fields in one editor, so they are stored together; commit() is synchronous
	 * and blocks the caller until the write finishes.
	 */
	public void commitPreference() {
		SharedPreferences prefs = context.getSharedPreferences("ACTIVITY_SERVICE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(SERVICE_ID, serviceId);
		editor.putInt(MIN_CONFIDENCE, minConfidence);
		editor.putInt(REPEAT_COUNT, repeatCount);
		editor.commit();
	}

	public int getMinConfidence() {
		return minConfidence;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public String getServiceId() {
		return serviceId;
	}
	
	public void loadPreference() {
		SharedPreferences prefs = context.getSharedPreferences("ACTIVITY_SERVICE", Context.MODE_PRIVATE);
		// Missing keys fall back to "0" for the id, 0 for confidence and 1 for repeat count, so a
		// fresh install reads as one repeat with no confidence floor.
		serviceId = prefs.getString(SERVICE_ID, "0");
		minConfidence = prefs.getInt(MIN_CONFIDENCE, 0);
		repeatCount = prefs.getInt(REPEAT_COUNT, 1);
	}

	public void setMinConfidence(int minConfidence) {
		this.minConfidence = minConfidence;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
}
