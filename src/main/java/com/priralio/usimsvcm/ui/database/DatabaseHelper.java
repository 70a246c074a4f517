/*
 * Creates and migrates the SQLite file card_db.db at schema version 12. Helper methods build
 * create-table and add-column SQL from column descriptions held in DatabaseValue, and onCreate and
 * onUpgrade run that SQL. onUpgrade falls through a switch from the stored old version to its last
 * case, then runs a shared block of repeatable steps, all inside one transaction. Both lifecycle
 * methods report the resulting version to the DatabaseManager singleton in mDb. The version is
 * also stored as a row in ta_database_info.
 */
package com.priralio.usimsvcm.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DBMS Creation Helper.
 * DBMS를 초기화 생성한다.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a fresh file gets
     * onCreate, and a lower stored version gets onUpgrade. The upgrade switch has cases for old
     * versions 1 through 11, and any other old version below this one takes the default branch.
     */
    private static final int        DATABASE_VERSION            = 12;
    /**
     * Shared DatabaseManager that onCreate and onUpgrade notify of the schema version. It is
     * assigned in the constructor, before SQLiteOpenHelper first opens the file, which happens
     * only on a later getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseManager          mDb = null;

    /**
     * DatabaseHelper constructor.
     *
     * @param context the context
     */
    DatabaseHelper(Context context) {
        super(context, "card_db.db", null, DATABASE_VERSION);
        mDb = DatabaseManager.getSingleton(context);
    }

    /**
     * Clean Direct Columns.
     * 직접추가 멤버십 중 썸네일이 없는 항목의 이미지 URL을 비운다.
     *
     * @param db the db
     */
    public void cleanDirectColumns(SQLiteDatabase db) {
        // 직접추가 멤버십의 이미지/썸네일 URL 제거
        String deleteMyMembership =
                "UPDATE ta_my_membership " +
                        "SET ImageUrl = '' , ThumbnailUrl = '' " +
                        "WHERE ItemId IN (" +
                        "SELECT ItemId " +
                        "FROM ta_my_membership a " +
                        "LEFT OUTER JOIN ta_thumbnail b ON (a.ThumbnailUrl = b.ThumbnailUrl) " +
                        "WHERE b.ThumbnailUrl IS NULL " +
                        "AND a.DirectMembershipType = \"R\"" +
                        ")";
        // The left join leaves b.ThumbnailUrl null for type R rows whose ThumbnailUrl has no match
        // in ta_thumbnail. Every row carrying one of those ItemIds then gets both URLs set to the
        // empty string. It is called from the upgrade path when the stored version is 1 or 2.
        db.execSQL(deleteMyMembership);
    }

    /**
     * Column name available check.
     * Column의 존재하는지를 판단한다.
     *
     * @param db the db
     * @param tableName the table name
     * @param columnName the column name
     * @return the boolean
     */
    public boolean columnNameAvailableCheck(SQLiteDatabase db, String tableName, String columnName) {
        boolean ret = false;
        // Only the column names of the result are read, without moving the cursor. The names are
        // compared with String.equals, so the case of columnName must match the schema exactly.
        Cursor cursor = db.rawQuery("select * from " + tableName, null);
        String[] columnList = cursor.getColumnNames();
        cursor.close();
        for(int i=0; i<columnList.length; i++) {
            if(columnList[i].equals(columnName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    /**
     * Make add column query.
     * Column추가 명령을 만든다.
     *
     * @param tableName the table name
     * @param columnName the column name
     * @param dataType the data type
     * @return the string
     */
    public String makeAddColumnQuery(String tableName, String columnName, String dataType) {
        // Produces, for example, "alter table ta_thumbnail add column ThumbnailData blob", with
        // dataType appended verbatim as the SQL type.
        StringBuilder builder = new StringBuilder();
        builder.append("alter table ")
                .append(tableName)
                .append(" add column ")
                .append(columnName).append(" ")
                .append(dataType);
        return builder.toString();
    }
    /**
     * Make drop column query.
     * Column제거 명령을 만든다.
     *
     * @param tableName the table name
     * @param columnName the column name
     * @return the string
     */
    @SuppressWarnings("unused")
    public String makeDropColumnQuery(String tableName, String columnName) {
        // Produces, for example, "alter table t drop column c".
        StringBuilder builder = new StringBuilder();
        builder.append("alter table ")
                .append(tableName)
                .append(" drop column ")
                .append(columnName);
        return builder.toString();
    }
    /**
     * Make create table query.
     * Table 생성 명령을 만든다.
     *
     * @param tableName the table name
     * @param columnList the column list
     * @return the string
     */
    public String makeCreateTableQuery(String tableName, String[][] columnList) {
        StringBuilder builder = new StringBuilder();
        String columnName;
        String dataType;
        String dbType;

        // make create table query
        builder.append("create table if not exists ").append(tableName).append(" (");
        // Each row of columnList is {name, type code, key flag}. The codes TEXT, NUM, DATE,
        // VARCHAR and BLOB map to SQL types, any other code adds no type, and flag P adds primary
        // key. Every column ends with a comma.
        for(int i=0 ; i<columnList.length; i++) {
            columnName = columnList[i][0];
            dataType = columnList[i][1];
            dbType = columnList[i][2];
            builder.append(" ").append(columnName);
            // dbms column field description. (DBMS Column필드 정의)
            if (dataType.equals("TEXT"))
                builder.append(" text");
            else if (dataType.equals("NUM"))
                builder.append(" integer");
            else if (dataType.equals("DATE"))
                builder.append(" date");
            else if (dataType.equals("VARCHAR"))
                builder.append(" varchar");
            else if (dataType.equals("BLOB"))
                builder.append(" blob");
            // Primary Key가 있느냐?
            if (dbType.equals("P"))
                builder.append(" primary key,");
            else
                builder.append(",");
        }
        String create = builder.toString();
        // 마지막 , 제거
        create = create.substring(0, create.length() - 1);
        create += ")";
        return create;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate is also called from onUpgrade, for stored version 1 and in the default branch,
        // so it must be able to run against a file that already has tables.
        mDb.setDatabaseVersion(DATABASE_VERSION);
        // Every statement here uses create table if not exists, so re-running on an existing file
        // leaves existing tables and their rows as they are.
        db.execSQL(makeCreateTableQuery("ta_user_pass", DatabaseValue.COLUMN_LIST_USER_PASS));
        db.execSQL(makeCreateTableQuery("ta_my_card_order", DatabaseValue.COLUMN_LIST_MY_CARD_ORDER));
        db.execSQL(makeCreateTableQuery("ta_my_membership", DatabaseValue.COLUMN_LIST_MEMBERSHIP));
        db.execSQL(makeCreateTableQuery("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON));
        db.execSQL(makeCreateTableQuery("ta_my_stamp", DatabaseValue.COLUMN_LIST_STAMP));
        db.execSQL(makeCreateTableQuery("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD));
        db.execSQL(makeCreateTableQuery("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD));
        db.execSQL(makeCreateTableQuery("ta_my_hipass", DatabaseValue.COLUMN_LIST_HIPASS));
        db.execSQL(makeCreateTableQuery("ta_my_payment_service", DatabaseValue.COLUMN_LIST_PAYMENT_SERVICE));
        db.execSQL(makeCreateTableQuery("ta_thumbnail", DatabaseValue.COLUMN_LIST_THUMBNAIL));
        db.execSQL(makeCreateTableQuery("ta_membership_new_policy", DatabaseValue.COLUMN_LIST_NEW_POLICY));
        db.execSQL(makeCreateTableQuery("ta_widget_order", DatabaseValue.COLUMN_LIST_WIDGET_ORDER));
        db.execSQL(makeCreateTableQuery("ta_database_info", DatabaseValue.COLUMN_LIST_DB_VERSION));
        db.execSQL(makeCreateTableQuery("ta_my_paynow", DatabaseValue.COLUMN_LIST_PAYNOW));
        db.execSQL(makeCreateTableQuery("ta_my_giftu", DatabaseValue.COLUMN_LIST_GIFTU));
        db.execSQL(makeCreateTableQuery("ta_my_ticket", DatabaseValue.COLUMN_LIST_TICKET));
        db.execSQL(makeCreateTableQuery("ta_use_place_notice", DatabaseValue.COLUMN_LIST_USE_PLACE_NOTICE));
        db.execSQL(makeCreateTableQuery("ta_use_place_widget", DatabaseValue.COLUMN_LIST_USE_PLACE_WIDGET));
        db.execSQL(makeCreateTableQuery("ta_my_simple_card_order", DatabaseValue.COLUMN_LIST_SIMPLE_MY_CARD_ORDER));
        db.execSQL(makeCreateTableQuery("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON));
        db.execSQL(makeCreateTableQuery("ta_my_recomm_contents", DatabaseValue.COLUMN_LIST_RECOMM_CONTENTS));

        // Seeds the version row that onUpgrade later overwrites with db.update.
        ContentValues cv = new ContentValues();
        cv.put("DbVersion",DATABASE_VERSION);
        db.insert("ta_database_info", null, cv);
    }

    /** {@inheritDoc} */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The label lets the default branch skip the shared steps after the switch and go straight
        // to the version update.
        upgrade:
        if(oldVersion < newVersion) {
            // Every statement from here through the version update commits together at
            // endTransaction, because setTransactionSuccessful is called first.
            db.beginTransaction();

            // The cases have no break, so execution starts at the case equal to oldVersion and
            // falls through every later case down to case 11. For example, oldVersion 9 runs the
            // ReIssueType steps of case 9, then the Origin, UsePlace and CouponMenual steps of
            // case 10, then leaves the switch and runs the shared block.
            switch (oldVersion) {
            case 1:
                // Creates every current table, inserts a version row and tells the manager that an
                // update took place. The later cases still run, and their column checks and
                // if-not-exists clauses keep them from failing on the tables just created.
                onCreate(db);
                mDb.setDbUpdateState(true);
            case 2:
                cleanDirectColumns(db);
                // Widget Table 생성
                db.execSQL(makeCreateTableQuery("ta_widget_order", DatabaseValue.COLUMN_LIST_WIDGET_ORDER));
            case 3:
                if(!columnNameAvailableCheck(db, "ta_thumbnail", "ThumbnailData")) {
                    // thumbnail data추가
                    db.execSQL(makeAddColumnQuery("ta_thumbnail", "ThumbnailData", "blob"));
                }

                //version 이력 Table 생성
                db.execSQL(makeCreateTableQuery("ta_database_info", DatabaseValue.COLUMN_LIST_DB_VERSION));
                // Adds a version row holding newVersion. For oldVersion 1, onCreate has already
                // added one, and the final db.update, having no where clause, sets DbVersion on
                // every row.
                ContentValues cv = new ContentValues();
                cv.put("DbVersion",newVersion);
                db.insert("ta_database_info", null, cv);
            case 4:
                // Paynow Table 생성
                db.execSQL(makeCreateTableQuery("ta_my_paynow", DatabaseValue.COLUMN_LIST_PAYNOW));
            case 5:
                // registerSyncStatus 추가
                if(!columnNameAvailableCheck(db, "ta_my_membership", "RegisterSyncStatus")) {
                    db.execSQL(makeAddColumnQuery("ta_my_membership", "RegisterSyncStatus", "text"));
                }
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "RegisterYn")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "RegisterYn", "text"));
                }
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "RegisterSyncStatus")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "RegisterSyncStatus", "text"));
                }
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "Memo")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "Memo", "varchar"));
                }
            case 6:
                // RegisterYn was added in case 5 without a default, so existing coupons hold null
                // until this fills in 'N'.
                db.execSQL("UPDATE ta_my_coupon SET RegisterYn = 'N' WHERE RegisterYn is null");
            case 7:
                if(!columnNameAvailableCheck(db, "ta_my_creditcard", "server_type")) {
                    db.execSQL(makeAddColumnQuery("ta_my_creditcard", "server_type", "text"));
                }
                // Backfilled right after the column is added, so existing cards carry 'PMS'. The
                // deletes after the switch then remove every card whose server_type is not 'TSM'.
                db.execSQL("UPDATE ta_my_creditcard SET server_type = 'PMS' WHERE server_type is null");
                if(!columnNameAvailableCheck(db, "ta_my_transportcard", "server_type")) {
                    db.execSQL(makeAddColumnQuery("ta_my_transportcard", "server_type", "text"));
                }
                db.execSQL("UPDATE ta_my_transportcard SET server_type = 'PMS' WHERE server_type is null");
            case 8:
                // GiftU Table 생성
                db.execSQL(makeCreateTableQuery("ta_my_giftu", DatabaseValue.COLUMN_LIST_GIFTU));
                // GiftU Type(쿠폰/기프트에서 사용됨)
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "CouponType")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "CouponType", "text"));
                }
                db.execSQL("UPDATE ta_my_coupon SET CouponType = '' WHERE CouponType is null");
            case 9:
                // ReIssueType 추가
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "ReIssueType")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "ReIssueType", "text"));
                }
                db.execSQL("UPDATE ta_my_coupon SET ReIssueType = '10' WHERE ReIssueType is null");
                // GiftU ReIssueType 추가
                if(!columnNameAvailableCheck(db, "ta_my_giftu", "ReIssueType")) {
                    db.execSQL(makeAddColumnQuery("ta_my_giftu", "ReIssueType", "text"));
                }
                db.execSQL("UPDATE ta_my_giftu SET ReIssueType = '10' WHERE ReIssueType is null");
            case 10:
                // coupon_origin
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "Origin")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "Origin", "text"));
                }
                // Origin is first blanked wherever it is null, then coupons with RegisterYn 'Y'
                // are overwritten with 'C'. The order of the two updates therefore decides the
                // final value for registered coupons.
                db.execSQL("UPDATE ta_my_coupon SET Origin = '' WHERE Origin is null");

                String query = "UPDATE ta_my_coupon"
                        + " SET Origin = 'C'"
                        + " WHERE RegisterYn is 'Y'";

                db.execSQL(query);

                // UsePlace 추가
                if(!columnNameAvailableCheck(db, "ta_my_coupon", "UsePlace")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "UsePlace", "text"));
                }

                // Only rows still null get 'C', so UsePlace values that are already set are kept.
                query = "UPDATE ta_my_coupon"
                      + " SET UsePlace = 'C'"
                      + " WHERE UsePlace is null";

                db.execSQL(query);

                if(!columnNameAvailableCheck(db, "ta_my_coupon", "CouponMenual")) {
                    db.execSQL(makeAddColumnQuery("ta_my_coupon", "CouponMenual", "text"));
                }
                db.execSQL("UPDATE ta_my_coupon SET CouponMenual = '' WHERE CouponMenual is null");
            case 11:
                // Old version 11 has no steps of its own and goes straight to the shared block.
                break;
            default:
                // Reached for any oldVersion outside 1–11 that is below newVersion. It creates
                // missing tables, then jumps past the shared block to the version update.
                onCreate(db);
                break upgrade;
            }

            // Ticket Table 생성
            db.execSQL(makeCreateTableQuery("ta_my_ticket", DatabaseValue.COLUMN_LIST_TICKET));

            // TotalPoint
            if(!columnNameAvailableCheck(db, "ta_my_membership", "TotalPoint")){
                 // The block after the switch runs for every old version from 1 to 11, so each
                 // step must be repeatable: tables use if not exists, and each column is added
                 // only when columnNameAvailableCheck reports it missing.
                 db.execSQL(makeAddColumnQuery("ta_my_membership", "TotalPoint", "text"));
            }
            // BGColor
            if(!columnNameAvailableCheck(db, "ta_my_membership", "BGColor")){
                 db.execSQL(makeAddColumnQuery("ta_my_membership", "BGColor", "text"));
            }
            // 로고 이미지 URL
            if(!columnNameAvailableCheck(db, "ta_my_membership", "LogImgPath")){
                 db.execSQL(makeAddColumnQuery("ta_my_membership", "LogImgPath", "text"));
            }

            // Simple Card Order Table 생성
            db.execSQL(makeCreateTableQuery("ta_my_simple_card_order", DatabaseValue.COLUMN_LIST_SIMPLE_MY_CARD_ORDER));
            // Simple Coupon(MMS) Table 생성
            db.execSQL(makeCreateTableQuery("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON));

            // Use Place Notice Table 생성
            db.execSQL(makeCreateTableQuery("ta_use_place_notice", DatabaseValue.COLUMN_LIST_USE_PLACE_NOTICE));
            // Use Place Widget Table 생성
            db.execSQL(makeCreateTableQuery("ta_use_place_widget", DatabaseValue.COLUMN_LIST_USE_PLACE_WIDGET));

            // Keeps only credit cards whose server_type is 'TSM'. A null server_type makes the
            // comparison null, so such rows are not deleted. Transport cards are also removed when
            // payment_type is anything but 'A'.
            db.execSQL("DELETE FROM ta_my_creditcard WHERE server_type != 'TSM'");
            db.execSQL("DELETE FROM ta_my_transportcard WHERE server_type != 'TSM' OR payment_type != 'A'");

            // MainState 값을 토대로 service_status_code 값을 업데이트
            db.execSQL("UPDATE ta_my_transportcard SET service_status_code = '41' WHERE MainState = '1'");

            // Rows with MainState '1' get code '41' and rows with '0' get '80'. Rows with any
            // other MainState keep their code.
            db.execSQL("UPDATE ta_my_transportcard SET service_status_code = '80' WHERE MainState = '0'");

            // 추천 컨텐츠 Table 생성
            db.execSQL(makeCreateTableQuery("ta_my_recomm_contents", DatabaseValue.COLUMN_LIST_RECOMM_CONTENTS));

            // expiration_yn 추가
            if(!columnNameAvailableCheck(db, "ta_my_coupon", "ExpirationYn")) {
                db.execSQL(makeAddColumnQuery("ta_my_coupon", "ExpirationYn", "text"));
            }
            // expiration_yn 추가
            if(!columnNameAvailableCheck(db, "ta_my_stamp", "ExpirationYn")) {
                db.execSQL(makeAddColumnQuery("ta_my_stamp", "ExpirationYn", "text"));
            }
            // expiration_yn 추가
            if(!columnNameAvailableCheck(db, "ta_my_giftu", "ExpirationYn")) {
                db.execSQL(makeAddColumnQuery("ta_my_giftu", "ExpirationYn", "text"));
            }
            // expiration_yn 추가
            if(!columnNameAvailableCheck(db, "ta_my_ticket", "ExpirationYn")) {
                db.execSQL(makeAddColumnQuery("ta_my_ticket", "ExpirationYn", "text"));
            }
            // expiration_yn 추가
            if(!columnNameAvailableCheck(db, "ta_my_simple_coupon", "ExpirationYn")) {
                db.execSQL(makeAddColumnQuery("ta_my_simple_coupon", "ExpirationYn", "text"));
            }
            // price 추가
            if(!columnNameAvailableCheck(db, "ta_my_giftu", "Price")) {
                db.execSQL(makeAddColumnQuery("ta_my_giftu", "Price", "text"));
                // This backfill runs only in the pass that adds the column. Later passes skip it
                // because the column then exists.
                db.execSQL("UPDATE ta_my_giftu SET Price = '' WHERE Price is null");
            }
            // discount_price 추가
            if(!columnNameAvailableCheck(db, "ta_my_giftu", "DiscountPrice")) {
                db.execSQL(makeAddColumnQuery("ta_my_giftu", "DiscountPrice", "text"));
                db.execSQL("UPDATE ta_my_giftu SET DiscountPrice = '' WHERE DiscountPrice is null");
            }

            // 추가된 expiration_yn column에 대한 기본값 생성
            db.execSQL("UPDATE ta_my_stamp SET ExpirationYn = 'N' WHERE ExpirationYn is null");
            // Unlike the price backfills, these updates run on every pass and fill 'N' into any
            // ExpirationYn that is still null.
            db.execSQL("UPDATE ta_my_coupon SET ExpirationYn = 'N' WHERE ExpirationYn is null");
            db.execSQL("UPDATE ta_my_giftu SET ExpirationYn = 'N' WHERE ExpirationYn is null");
            db.execSQL("UPDATE ta_my_ticket SET ExpirationYn = 'N' WHERE ExpirationYn is null");
            db.execSQL("UPDATE ta_my_simple_coupon SET ExpirationYn = 'N' WHERE ExpirationYn is null");
        }
        //버전업데이트
        ContentValues newVersionValues = new ContentValues();
        newVersionValues.put("DbVersion",newVersion);
        // With no where clause, this sets DbVersion on every row of ta_database_info.
        db.update("ta_database_info", newVersionValues, null, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        // The manager learns the new version only after the transaction has ended.
        mDb.setDatabaseVersion(newVersion);
    }
}
