package com.priralio.csi.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priralio.csi.database.LGUDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the dictionaries of the interest server in ShoppingInterests.db. Each element of a
 * dictionary list carries its values under the column names of its table. A saved dictionary's
 * version goes to the "setting" preferences that ConfigDataManager compares with the server's.
 */
public class DataBaseManager {
	private static final String[] URL_COLUMNS = { "URL", "ENCODING", "CATEGORYCODE", "SEARCH_POINT", "VISIT_POINT",
			"PARAMETER", "URL_TARGET_CODE" };
	private static final String[] SHOPPING_COLUMNS = { "KEY", "INTEREST_CODE", "KEYWORD", "S_CATEGORYCODE",
			"M_CATEGORYCODE", "PROPERTY", "WORD_POINT" };
	private static final String[] PROPERTY_COLUMNS = { "KEY", "TEXT", "PROPERTY" };
	private static final String[] ZONE_COLUMNS = { "MAPPING_ID", "KEYWORD", "ZONE_ID" };

	private final Context context;
	private final LGUDBHelper helper;

	public DataBaseManager(Context context) {
		this.context = context;
		this.helper = new LGUDBHelper(context);
	}

	/**
	 * @return the number of recorded errors and their "date-code" list, comma separated
	 */
	public synchronized String[] getErrorDatas() {
		Cursor cursor = helper.getReadableDatabase().query(LGUDBHelper.ERROR_TABLE,
				new String[] { "DATE", "ERROR_CODE" }, null, null, null, null, "_ID");
		StringBuilder codes = new StringBuilder();
		int count = 0;
		try {
			while (cursor.moveToNext()) {
				if (count++ > 0) {
					codes.append(',');
				}
				codes.append(cursor.getString(0)).append('-').append(cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		return new String[] { String.valueOf(count), codes.toString() };
	}

	public synchronized void deleteTableData(String table) {
		helper.getWritableDatabase().delete(table, null, null);
	}

	public void savePropertyDictionary(JSONArray list, String version) throws JSONException {
		saveDictionary(LGUDBHelper.PROPERTY_DICTIONARY_TABLE, PROPERTY_COLUMNS, list, "dictionaryPropertyVersion", version);
	}

	public void saveShoppingDictionary(JSONArray list, String version) throws JSONException {
		saveDictionary(LGUDBHelper.SHOPPING_DICTIONARY_TABLE, SHOPPING_COLUMNS, list, "dictionaryShoppingVersion", version);
	}

	public void saveUrlDictionary(JSONArray list, String version) throws JSONException {
		saveDictionary(LGUDBHelper.URL_DICTIONARY_TABLE, URL_COLUMNS, list, "dictionaryUrlVersion", version);
	}

	public void saveZoneDictionary(JSONArray list, String version) throws JSONException {
		saveDictionary(LGUDBHelper.ZONE_DICTIONARY_TABLE, ZONE_COLUMNS, list, "dictionaryZoneVersion", version);
	}

	/**
	 * The keywords mapped to a zone, in dictionary order.
	 */
	public synchronized List<String> getZoneKeywords(String zoneId) {
		List<String> keywords = new ArrayList<String>();
		Cursor cursor = helper.getReadableDatabase().query(LGUDBHelper.ZONE_DICTIONARY_TABLE,
				new String[] { "KEYWORD" }, "ZONE_ID = ?", new String[] { zoneId }, null, null, "_ID");
		try {
			while (cursor.moveToNext()) {
				keywords.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return keywords;
	}

	/**
	 * Replaces the table's rows with the list. The version is stored only when the whole list is
	 * saved, so a broken list is fetched again next time.
	 */
	private synchronized void saveDictionary(String table, String[] columns, JSONArray list, String versionKey,
			String version) throws JSONException {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(table, null, null);
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				ContentValues values = new ContentValues();
				for (String column : columns) {
					values.put(column, item.optString(column));
				}
				db.insert(table, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		context.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putString(versionKey, version).commit();
	}
}
