/*
 * Defines the SQLite schema for a local database of visited URLs, scored interest categories and
 * their history, paired encrypt and decrypt lookup tables for shopping keywords, URLs, properties
 * and zones, and error records. SQLiteOpenHelper calls onCreate only when the database file does
 * not yet exist. Each table there is created with IF NOT EXISTS, so a rerun leaves existing tables
 * and rows untouched.
 */
package com.priralio.csi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LGUDBHelper extends SQLiteOpenHelper {
	
	/**
	 * The one-argument constructor passes this to SQLiteOpenHelper, which compares it with the
	 * version stored in the file to choose between onCreate and onUpgrade. It must be at least 1.
	 */
	private static int DB_VERSION = 1;
	/**
	 * Two helpers given the same name share one file in the app's database directory.
	 */
	public static final String DB_NAME = "ShoppingInterests.db";
	
	public static final String WEB_HISTORY_TABLE = "TB_WEB_HISTORY";
	public static final String INTERESTS_TABLE = "TB_INTERESTS";
	public static final String INTERESTS_HISTORY_TABLE = "TB_INTERESTS_HISTORY";
	/**
	 * Each _ENCRYPT table gets the same columns as its _DECRYPT partner. For example,
	 * SHOPPING_TABLE and SHOPPING_DICTIONARY_TABLE both hold KEY, INTEREST_CODE, KEYWORD, the two
	 * category codes, PROPERTY and WORD_POINT.
	 */
	public static final String SHOPPING_TABLE = "TB_SHOPPING_ENCRYPT";
	public static final String SHOPPING_DICTIONARY_TABLE = "TB_SHOPPING_DECRYPT";
	public static final String URL_TABLE = "TB_URL_ENCRYPT";
	public static final String URL_DICTIONARY_TABLE = "TB_URL_DECRYPT";
	public static final String PROPERTY_TABLE = "TB_PROPERTY_ENCRYPT";
	public static final String PROPERTY_DICTIONARY_TABLE = "TB_PROPERTY_DECRYPT";
	public static final String ZONE_TABLE = "TB_ZONE_ENCRYPT";
	public static final String ZONE_DICTIONARY_TABLE = "TB_ZONE_DECRYPT";
	public static final String ERROR_TABLE = "TB_ERROR";
	
	/**
	 * Opens nothing yet; ShoppingInterests.db is created or opened at version 1 only when a
	 * readable or writable database is first requested.
	 */
	public LGUDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	/**
	 * Lets the caller pick the file name, cursor factory and version. A null factory uses the
	 * default cursors, and the same onCreate schema is applied to whichever file is named.
	 */
	public LGUDBHelper(Context context, String dbName,SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
	}
	
	/**
	 * Runs inside the helper's transaction, so if any execSQL throws, no table is kept and
	 * creation is tried again on the next open.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 히스토리 테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+WEB_HISTORY_TABLE
				+" (_ID INTEGER PRIMARY KEY AUTOINCREMENT"
				+", URL TEXT"
				+", DATE TEXT"
				+")");
		
		// 관심사 테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+INTERESTS_TABLE
				+" (_ID INTEGER PRIMARY KEY AUTOINCREMENT"
				+", CATEGORYCODE TEXT"	// 관심 카테고리 코드
				+", SEARCH_POINT INTEGER"	// 관심 카테고리 점수
				+", VISIT_POINT INTEGER"	// 방문 점수
				+", URL_TARGET_CODE TEXT"	// URL 사이트
				+", URL TEXT"
				+", DATE TEXT"
				+", INTEREST TEXT"
				+", MULTI_KEYWORD TEXT"
				+" )");
		
		
		// 관심사 히스토리 테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+INTERESTS_HISTORY_TABLE + " "
				+"(_ID INTEGER PRIMARY KEY AUTOINCREMENT "
				
				+", DATE TEXT "			 // 검색 날짜
				+", CATEGORYCODE TEXT "		 // 관심 사항 코드 분류
				+", SEARCH_POINT INTEGER"	 // 관심 사항 점수
				+", VISIT_POINT INTEGER"	 // 방문 점수
				+", URL_TARGET_CODE TEXT "	// URL 사이트
				+", INTEREST_CODE TEXT "	// 관심 분류 코드
				+", S_CATEGORYCODE TEXT "
				+", M_CATEGORYCODE TEXT "
				+", PROPERTY TEXT "	// property
				+", WORD_POINT INTEGER "
				+" )"); 
		
		// 쇼핑매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+SHOPPING_DICTIONARY_TABLE+" "
				+"(_ID INTEGER PRIMARY KEY AUTOINCREMENT "
				+", KEY TEXT "
				+", INTEREST_CODE TEXT "
				+", KEYWORD TEXT "
				+", S_CATEGORYCODE TEXT "
				+", M_CATEGORYCODE TEXT "
				+", PROPERTY TEXT "
				+", WORD_POINT INTEGER "
				+") ");
		
		// URL 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+URL_DICTIONARY_TABLE+" "
				+"(_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"URL TEXT, "
				+"ENCODING TEXT, "
				+"CATEGORYCODE INTEGER, "
				+"SEARCH_POINT INTEGER, "
				+"VISIT_POINT INTEGER, "
				+"PARAMETER TEXT, "
				+"URL_TARGET_CODE TEXT "
				+" )");
		
		// PROPERTY 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+PROPERTY_DICTIONARY_TABLE+" "
		+"( "
		+"_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
		+"KEY TEXT, "
		+"TEXT TEXT, "
		+"PROPERTY TEXT "
		+") "
		);
		
		// ZONE 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ZONE_DICTIONARY_TABLE+" "
				+"( "
				+"_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"MAPPING_ID TEXT, "
				+"KEYWORD TEXT, "
				+"ZONE_ID "
				+") "
				);
		
		// 쇼핑매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+SHOPPING_TABLE+" "
				+"(_ID INTEGER PRIMARY KEY AUTOINCREMENT "
				+", KEY TEXT "
				+", INTEREST_CODE TEXT "
				+", KEYWORD TEXT "
				+", S_CATEGORYCODE TEXT "
				+", M_CATEGORYCODE TEXT "
				+", PROPERTY TEXT "
				+", WORD_POINT INTEGER "
				+") ");
		 
		// URL 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+URL_TABLE+" "
				+"(_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"URL TEXT, "
				+"ENCODING TEXT, "
				+"CATEGORYCODE INTEGER, "
				+"SEARCH_POINT INTEGER, "
				+"VISIT_POINT INTEGER, "
				+"PARAMETER TEXT, "
				+"URL_TARGET_CODE TEXT "
				+" )");
		
		// PROPERTY 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+PROPERTY_TABLE+" "
		+"( "
		+"_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
		+"KEY TEXT, "
		+"TEXT TEXT, "
		+"PROPERTY TEXT "
		+") "
		);
		
		// ZONE 매칭테이블 구성
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ZONE_TABLE+" "
				+"( "
				+"_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"MAPPING_ID TEXT, "
				+"KEYWORD TEXT, "
				+"ZONE_ID "
				+") "
				);
		
		// 에러 테이블
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ERROR_TABLE+" "
				+"( "
				+"_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+"ERROR_CODE TEXT, "
				+"DATE TEXT, "
				+"DETAIL_DESCRIPTION TEXT "
				
				+") "
				);
	}

	/**
	 * Opening an existing file with a higher version calls this method and then stores the new
	 * version. Because onCreate is not rerun for an existing file, any schema change for such
	 * files has to be made here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
