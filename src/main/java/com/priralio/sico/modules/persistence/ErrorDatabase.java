/*
 * Keeps error records in one SQLite table, one row per addError call holding the code, the
 * description and the insert time in epoch milliseconds. addError and removeErrors each open a
 * writable connection, run one statement and close it. getErrors reads only the time and code of
 * every row, in no set order, and packs them into an ErrorVo as a count and a comma-joined string.
 * The table is created when the database is first opened. A version change drops the table and
 * recreates it empty.
 */
package com.priralio.sico.modules.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.vo.ErrorVo;

import java.util.Date;

/**
 * 
 * =======================  TABLE: TB_ERROR_HIST  =======================
 * -- contents
 * error_code			TEXT,
 * error_desc			TEXT,
 * -- time
 * reg_dt				INTEGER NOT NULL,	-- epoch milliseconds
 *
 */
public class ErrorDatabase extends SQLiteOpenHelper implements ErrorPersistence {
	
	private final transient String reg_dt = "reg_dt";
	
	public ErrorDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private static final String error_code = "error_code";
	private static final String error_desc = "error_desc";
	
	private transient final String TAG = this.getClass().toString();
	private static final transient String TABLE_ERROR_HISTORY = "TB_ERROR_HIST";
	private static final transient String DATABASE_NAME = "error.db";
	private static final transient int DATABASE_VERSION = 1;
	
	/**
	 * 테이블을 생성한다.
	 * 
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		DLog.i(TAG, "Creating table " + TABLE_ERROR_HISTORY);
				
		String sql = "CREATE TABLE " + TABLE_ERROR_HISTORY + " ( "
				+ error_code + " TEXT, "
				+ error_desc + " TEXT, "
				+ reg_dt + " INTEGER NOT NULL )";
		db.execSQL(sql);
	}

	/**
	 * DB 버전 업그레이드가 필요한 경우, 기존의 테이블을 삭제하고 새롭게 생성한다. 
	 * 따라서, 기존에 데이터가 있는 경우 이 함수를 사용하면 안된다.
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		// Dropping the table discards every stored row; onCreate then rebuilds the same schema.
		String sql = "DROP TABLE IF EXISTS " + TABLE_ERROR_HISTORY;
		db.execSQL(sql);
		
		// 새로운 테이블을 생성하기 위해 onCreate(db)를 호출한다.
		onCreate(db); // recreate
	}

	
	/**
	 * ERROR 를 기록한다.
	 * @param error_code
	 */
	@Override
	public void addError(String error_code, String error_desc) {
		DLog.i(TAG, "addError(errorCode=" + error_code + ", errorDesc=" + error_desc + ")");
			
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(ErrorDatabase.error_code, error_code);
		values.put(ErrorDatabase.error_desc, error_desc);
		// The current time is stored as a long, so the NOT NULL reg_dt column is always filled.
		values.put(reg_dt, Long.valueOf(new Date().getTime()));
		db.insert(TABLE_ERROR_HISTORY, null, values);
		db.close();
	}
	
	
	/**
	 * 에러 모두 삭제
	 */
	@Override
	public void removeErrors() {
		DLog.i(TAG, "removeErrors()");
			
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete(TABLE_ERROR_HISTORY, null, null);
		db.close();
	}
	
	
	@Override
	public ErrorVo getErrors() {
		DLog.d(TAG, "getErrors()");
		
		// query
		SQLiteDatabase db = getReadableDatabase();
		String[] columns = new String[] {
				reg_dt,
				error_code
		};
		String whereClause = null;
		String[] whereArgs = null;
		String sortOrder = null;
		// No sort order is given, so rows come back in whatever order SQLite returns them.
		Cursor cursor = db.query(TABLE_ERROR_HISTORY, columns, whereClause, whereArgs, null, null, sortOrder, null);
		ErrorVo errorVo = new ErrorVo();
		
		// set data: "{reg_dt1}-{code1},{reg_dt2}-{code2},..."
		String errorCodes = "";
		int errorCount = 0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				
				do {
					
					// The pre-increment counts this row and puts a comma before every entry but
					// the first, so times 1000 and 2000 with codes E1 and E2 give
					// "1000-E1,2000-E2".
					if (++errorCount > 1)
						errorCodes += ",";
					
					errorCodes += cursor.getLong(0) + "-";
					errorCodes += cursor.getString(1);
					
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		db.close();
		
		// On an empty table the count stays 0 and the code string stays empty.
		errorVo.setError_cnt(errorCount);
		errorVo.setError_codes(errorCodes);
		
		return errorVo;
	}
}
