/*
 * String-keyed, string-valued field map behind every entry type; subclasses only contribute key
 * constants. Reads never return null: a missing key yields an empty string, so absent and empty
 * look the same to callers. The date getters reformat a stored timestamp through TimeUtility.
 */
package com.priralio.usimsvcm.model.entry;

import android.text.format.Time;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.HashMap;

public class EntryBase {
	private final static String TAG = "EntryBase";
	private final static String[] EMPTY_KEYS = {};

	/**
	 * Raw map of String keys to String values, written only through setValue and removeKey.
	 */
	private HashMap fields;

	public EntryBase() {
		fields = new HashMap();
	}

	protected void copyAllFieldsFrom(PmsEntryBase srcEntry) {
		for (String key : srcEntry.getKeys())
			setValue(key, srcEntry.getValue(key));
	}

	/**
	 * Fills the field from srcEntry only when this entry's value is empty and the source's is not;
	 * e.g. own "" with source "A" gives "A", while own "B" keeps "B".
	 */
	public void copyFieldIfNullFrom(PmsEntryBase srcEntry, String field) {

		String newValue = getValue(field);

		if ((newValue == null || newValue.equals("")) && srcEntry != null) {
			newValue = srcEntry.getValue(field);
			if (newValue != null && !newValue.equals(""))
				setValue(field, newValue);
		}
	}

	/**
	 * Returns "" for an empty field; if TimeUtility.parse yields null the stored text is returned
	 * unchanged.
	 */
	public String getDateYmd(String field) {

		String dateString = getValue(field);

		if (dateString != null && !dateString.equals("")) {

			Time t = TimeUtility.parse(dateString);

			if (t != null)
				dateString = TimeUtility.getYmd(t);

		} else {
			dateString = "";
		}

		return dateString;
	}

	/**
	 * Same fallback rules as getDateYmd, with the time of day added to the output.
	 */
	public String getDateYmdHms(String field) {

		String dateString = getValue(field);

		if (dateString != null && !dateString.equals("")) {

			Time t = TimeUtility.parse(dateString);

			if (t != null)
				dateString = TimeUtility.getYmdHms(t);
		} else {
			dateString = "";
		}

		return dateString;
	}

	public String[] getKeys() {
		// A zero-length array lets toArray allocate a String array of the right size.
		return (String[]) fields.keySet().toArray(EMPTY_KEYS);
	}

	public String getValue(String key) {
		String value = null;
		if (fields == null) {
			// The map is created in the constructor, so this branch only logs and returns an empty
			// string.
			DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
			value = "";
		} else {
			value = (String) fields.get(key);

			if (value == null) {
				value = "";
			}
		}

		return value;
	}

	protected void removeKey(String key) {
		if (fields == null) {
			DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
		} else {
			fields.remove(key);
		}
	}

	public void setValue(String key, String value) {
		if (fields == null) {
			DebugMsg.e(TAG, "fields is null, class : " + getClass().toString() + ", key : " + key);
		} else {
			// Every write is logged at info level together with its value.
			DebugMsg.i(TAG, key + " : " + value);

			fields.put(key, value);
		}
	}
}
