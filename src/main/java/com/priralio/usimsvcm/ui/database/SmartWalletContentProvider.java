/*
 * Serves the wallet tables through Android's ContentProvider API for reading only: a URI is
 * resolved through the shared matcher to a ProviderUri, query runs against a lazily built
 * DatabaseHelper, and insert, delete and update change nothing, returning null or zero. readDbData
 * spells out the same thumbnail join as SQL text.
 */
package com.priralio.usimsvcm.ui.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class SmartWalletContentProvider extends ContentProvider {
	public static final String PROVIDER_NAME = "com.priralio.usimsvcm.ui.database";
	public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// loading the enum registers each of its URIs with uriMatcher
		ProviderUri.values();
	}

	private static ProviderUri getUriType(Uri uri) {
		int uriType = uriMatcher.match(uri);
		// match gives NO_MATCH, which is negative, for unregistered paths; any other value is the
		// ordinal ProviderUri registered, so indexing its constants gives back the matching entry.
		if (uriType < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return ProviderUri.class.getEnumConstants()[uriType];
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	private DatabaseHelper dbHelper;

	public SQLiteDatabase getDatabase() {
		// Builds the DatabaseHelper on first call and reuses it afterwards.
		synchronized (this) {
			if (dbHelper == null) {
				dbHelper = new DatabaseHelper(getContext());
			}
		}
		return dbHelper.getReadableDatabase();
	}

	@Override
	public String getType(Uri uri) {
		return getUriType(uri).getMimeType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		ProviderUri request = getUriType(uri);
		String table = request.getTableName();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		if (table.equals("ta_database_info")) {
			builder.setTables(table);
		} else {
			// Every table but ta_database_info is left-joined to ta_thumbnail on the image URL, so
			// a row with no thumbnail entry still appears, with null thumb columns.
			builder.setTables(table + " item left join ta_thumbnail thumb on item.ImageUrl = thumb.ThumbnailUrl");
		}
		// Strict mode has the builder check the caller's selection so it cannot close off the
		// WHERE clause it is placed in.
		builder.setStrict(true);
		Cursor cursor = builder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		if (cursor != null) {
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	public String readDbData(String table, String[] fields, String where, String orderBy) {
		String query = "SELECT ";

		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				// Commas go only between names, so fields {"a", "b"} give "SELECT a, b"; a null
				// array selects *, while an empty one leaves "SELECT " with no column.
				if (i < fields.length - 1) {
					query = query + fields[i] + ", ";
				} else {
					query = query + fields[i];
				}
			}
		} else {
			query = query + "*";
		}

		if (table != null && !table.equals("")) {
			if (table.equals("ta_database_info")) {
				query = query + " FROM " + table;
			} else {
				query = query + " FROM " + table + " item left join ta_thumbnail thumb on item.ImageUrl = thumb.ThumbnailUrl";
			}
		}

		if (where != null && !where.equals("")) {
			query = query + " WHERE " + where;
		}

		if (orderBy != null && !orderBy.equals("")) {
			query = query + " ORDER BY " + orderBy;
		}

		return query;
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
		return 0;
	}
}
