/*
 * Stores cell history, cell details, zone definitions, zone transitions, personal zones and
 * personal-zone enter/exit records in a local SQLite database. Queries fill value objects (CellVo,
 * ZoneVo, PersonalZoneVo), and the interface methods then turn them into Sico model objects by
 * writing them into a Parcel, rewinding it and handing it to the model's Parcel constructor. Zone
 * data is bulk-loaded from a pipe-delimited file through insertZoneFromFile, which parses
 * everything first and then lets insertZoneList replace the whole zone table in one transaction.
 * Time-window queries compare stored epoch-millisecond stamps with the current time minus the
 * window. Methods open the helper's database and close it before returning.
 */
package com.priralio.sico.modules.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;

import com.priralio.sico.common.DLog;
import com.priralio.sico.common.ZoneConfiguration;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoCells;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;
import com.priralio.sico.model.vo.CellVo;
import com.priralio.sico.model.vo.PersonalZoneVo;
import com.priralio.sico.model.vo.ZoneVo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LocationDatabase extends SQLiteOpenHelper implements LocationPersistence {
    /**
     * getClass().toString() gives "class " plus the full class name, and this string is the log
     * tag for every DLog call here.
     */
    private final transient String TAG = getClass().toString();

    /**
     * These column-name strings build both the schema in onCreate and every query, so renaming one
     * only changes new databases; an existing file keeps its old columns until a version bump runs
     * onUpgrade.
     */
    private final transient String cell_id = "cell_id";
    private final transient String loitering_delay_min = "loitering_delay_min";
    private final transient String svc_loc_code = "svc_loc_code";
    private final transient String ibldg_yn = "ibldg_yn";
    private final transient String rep_name = "rep_name";
    private final transient String hot_place_code = "hot_place_code";
    private final transient String latitude = "latitude";
    private final transient String longitude = "longitude";
    private final transient String zone_version = "zone_version";

    private final transient String reg_dt = "reg_dt";

    private final transient String personal_zone_id = "personal_zone_id";
    /**
     * Holds the same string as cell_id, so personal zone rows are keyed by a column also named
     * cell_id.
     */
    private final transient String personal_zone_cell_id = "cell_id";
    private final transient String personal_zone_area_type = "personal_zone_area_type";

    private final transient String personal_zone_transition_type = "personal_zone_transition_type";
    private final transient String personal_zone_id_noti_time = "personal_zone_id_noti_time";

    private static final transient String DATABASE_NAME = "location.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops all stored
     * data; lowering it hits the helper's default onDowngrade, which is not overridden here and
     * throws.
     */
    private static final transient int DATABASE_VERSION = 16;

    private static final transient String TABLE_CELL = "TB_CELL";
    private static final transient String TABLE_CELL_HISTORY = "TB_CELL_HIST";
    private static final transient String TABLE_ZONE_INFO = "TB_ZONE_INFO";
    private static final transient String IDX_ZONE_INFO_01 = "IDX_TB_ZONE_INFO_01";
    private static final transient String TABLE_ZONE_TRANSITION = "TB_ZONE_TRANSITION";
    private static final transient String TABLE_PERSONAL_ZONE_INFO = "TB_PERSONAL_ZONE_INFO";
    private static final transient String TABLE_PERSONAL_ZONE_ID_ENTER_RECORD = "TB_PERSONAL_ZONE_ID_ENTER_RECORD";

    /**
     * Shared by TB_ZONE_INFO and TB_ZONE_TRANSITION.
     */
    private static final String zone_id = "zone_id";
    private static final String transition_type = "transition_type";
    private static final String zone_type_cd = "zone_type_cd";

    /**
     * No database is opened here; the first getReadableDatabase or getWritableDatabase call
     * creates location.db and runs onCreate if the file does not exist yet.
     */
    public LocationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void addPersonalZone(PersonalZoneVo personalZoneVo) {
        insertPersonalZone(personalZoneVo);
    }

    /**
     * Removes every zone row while keeping the table and its index.
     */
    public void deleteAllZone() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ZONE_INFO, null, null);
        db.close();
    }

    /**
     * Matches on personal_zone_id, so every row with that id is removed, since the table allows
     * duplicates; returns the number of rows deleted, 0 when none matched.
     */
    public int deletePersonalZone(String personalZoneName) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsDeleted = db.delete(TABLE_PERSONAL_ZONE_INFO, personal_zone_id + " = ?", new String[] { personalZoneName });
        db.close();
        return rowsDeleted;
    }

    /**
     * Only the cell id is matched, so every zone row for that cell is removed, whatever its
     * zone_id.
     */
    public void deleteZone(ZoneVo zoneVo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ZONE_INFO, cell_id + " = ?", new String[] { String.valueOf(zoneVo.getCell_id()) });
        db.close();
    }

    @Override
    public void deleteZoneTranstion() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ZONE_TRANSITION, null, null);
        db.close();
    }

    /**
     * Reads coordinates from TB_ZONE_INFO, not TB_CELL, taking the first row for the cell. It
     * returns a non-null CellVo: on a miss only the id is set, for example cell 1234 absent gives
     * a CellVo whose cell id is "1234" and whose coordinates are unset.
     */
    public CellVo getCell(Integer anAttachedCellId) {
        DLog.d(TAG, "Try to find recent cells in zone database.");

        SQLiteDatabase db = this.getReadableDatabase();
        final String selectQuery = "SELECT " + cell_id + ", "
                + " " + latitude + " , " + longitude + " "
                + " FROM " + TABLE_ZONE_INFO + " WHERE cell_id=? LIMIT 1";
        // The cell id is bound as a string to match the TEXT cell_id column.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { Integer.toString(anAttachedCellId) });

        CellVo recentCell = new CellVo();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                recentCell.setCell_id(cursor.getString(0));
                recentCell.setLatitude(cursor.getString(1));
                recentCell.setLongitude(cursor.getString(2));
            } else {
                recentCell.setCell_id(Integer.toString(anAttachedCellId));
            }
            cursor.close();
        }
        db.close();
        return recentCell;
    }

    @Override
    public List getPersonalZoneList(int cellId) {
        DLog.d(TAG, "Try to find the personal zone of cell #" + cellId + " in local database.");
        List _personalZoneList = null;

        List<PersonalZoneVo> personalZoneVoList = getPersonalZoneVoList(cellId);
        if (personalZoneVoList != null) {
            _personalZoneList = new ArrayList();

            DLog.d(TAG, "Found personal zone List in db");
            Iterator iter = personalZoneVoList.iterator();

            while (iter.hasNext()) {
                PersonalZoneVo _personalZoneVo = (PersonalZoneVo) iter.next();

                // A fresh parcel per row is recycled once the constructor has read it; Parcel
                // reads are positional, so rewinding to 0 makes the constructor start at the int
                // written first.
                Parcel parcel = Parcel.obtain();
                parcel.writeInt(SicoPersonalZone.ResultCode.SUCCESS.toInteger());
                parcel.writeString("Found personal zone in local database.");
                parcel.writeValue(_personalZoneVo);

                parcel.setDataPosition(0);

                _personalZoneList.add(new SicoPersonalZone(parcel));

                parcel.recycle();
            }
        }
        return _personalZoneList;
    }

    /**
     * Returns null rather than an empty list when no row matches the cell id.
     */
    public List getPersonalZoneVoList(int cellId) {
        List personalZoneList = null;

        SQLiteDatabase readableDb = this.getReadableDatabase();
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = personal_zone_cell_id + "=?";
        String[] whereArgs = new String[] { String.valueOf(cellId) };
        // A null column list selects every column in the order onCreate declares: cell_id,
        // personal_zone_id, personal_zone_area_type; the indexes 0 to 2 below depend on that
        // order.
        Cursor cursor = db.query(TABLE_PERSONAL_ZONE_INFO, null, whereClause, whereArgs, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                personalZoneList = new ArrayList();
                cursor.moveToFirst();

                do {
                    personalZoneList.add(new PersonalZoneVo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        readableDb.close();
        DLog.d(TAG, "getPersonalZoneVo() done");
        return personalZoneList;
    }

    @Override
    public CellVo getRecentCell() {
        DLog.d(TAG, "Try to find recent cells in local database.");

        SQLiteDatabase db = this.getReadableDatabase();
        // The LEFT OUTER JOIN keeps the history row when TB_CELL has no matching cell; columns 1
        // to 6 are then null while reg_dt still comes from the history row.
        final String selectQuery = "SELECT A." + cell_id + " as cell_id, "
                + " B." + latitude + " as latitude , B." + longitude + " as longitude, B." + svc_loc_code + " as svc_loc_code, B." + ibldg_yn + " as ibldg_yn, B."
                + rep_name + " as rep_name, B." + hot_place_code + " as hot_place_code, A." + reg_dt + " as reg_dt"
                + " FROM " + TABLE_CELL_HISTORY + " A LEFT OUTER JOIN " + TABLE_CELL
                + " B ON A." + cell_id + "=B." + cell_id
                + "  ORDER BY A." + reg_dt + " DESC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {});

        CellVo recentCell = new CellVo();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                recentCell.setCell_id(cursor.getString(0));
                recentCell.setLatitude(cursor.getString(1));
                recentCell.setLongitude(cursor.getString(2));
                recentCell.setSvc_loc_code(cursor.getString(3));
                recentCell.setIbldg_yn(cursor.getString(4));
                recentCell.setRep_name(cursor.getString(5));
                recentCell.setHot_place_code(cursor.getString(6));
                recentCell.setReg_dt(cursor.getLong(7));
            }
            cursor.close();
        }
        db.close();
        return recentCell;
    }

    @Override
    public List getRecentCells(Long timeWindowMillis) {
        DLog.d(TAG, "Try to find recent cells in local database.");

        SQLiteDatabase db = this.getReadableDatabase();
        final String selectQuery = "SELECT A." + cell_id + " as cell_id, "
                + " B." + latitude + " as latitude , B." + longitude + " as longitude, B." + svc_loc_code + " as svc_loc_code, B." + ibldg_yn + " as ibldg_yn, B."
                + rep_name + " as rep_name, B." + hot_place_code + " as hot_place_code, A." + reg_dt + " as reg_dt"
                + " FROM " + TABLE_CELL_HISTORY + " A LEFT OUTER JOIN " + TABLE_CELL + " B ON A." + cell_id + "=B." + cell_id + " WHERE B." + reg_dt + " > ?";
        // Example: now 1,000,000 and window 600,000 bind "400000". Because reg_dt has INTEGER
        // affinity, SQLite converts the text parameter to a number, so the comparison is numeric.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(new Date().getTime() - timeWindowMillis) });

        List recentCells = new ArrayList();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    CellVo recentCell = new CellVo();
                    recentCell.setCell_id(cursor.getString(0));
                    recentCell.setLatitude(cursor.getString(1));
                    recentCell.setLongitude(cursor.getString(2));
                    recentCell.setSvc_loc_code(cursor.getString(3));
                    recentCell.setIbldg_yn(cursor.getString(4));
                    recentCell.setRep_name(cursor.getString(5));
                    recentCell.setHot_place_code(cursor.getString(6));
                    recentCell.setReg_dt(cursor.getLong(7));

                    recentCells.add(recentCell);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        db.close();
        return recentCells;
    }

    @Override
    public SicoCell getRecentSicoCell() {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(getRecentCell());
        parcel.setDataPosition(0);

        SicoCell recentCell = new SicoCell(parcel);

        parcel.recycle();

        return recentCell;
    }

    @Override
    public SicoCells getRecentSicoCells(Long timeWindowMillis) {
        Parcel parcel = Parcel.obtain();
        parcel.writeList(getRecentCells(timeWindowMillis));
        parcel.setDataPosition(0);

        SicoCells recentCells = new SicoCells(parcel);

        parcel.recycle();

        return recentCells;
    }


    @Override
    public SicoCell getSicoCell(final Integer aCellId) {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(getCell(aCellId));
        parcel.setDataPosition(0);

        SicoCell cellInfo = new SicoCell(parcel);

        parcel.recycle();

        return cellInfo;
    }

    @Override
    public SicoZone getZone(final Integer anAttachedCellId) {
        DLog.d(TAG, "Try to find the zone of cell #" + anAttachedCellId + " in local database.");

        SicoZone _zone = null;

        ZoneVo zoneVo = getZoneVo(anAttachedCellId);

        if (zoneVo == null) {
            _zone = null;
        } else {
            DLog.d(TAG, "Found zone in db : " + zoneVo);

            Parcel parcel = Parcel.obtain();
            parcel.writeInt(SicoZone.ResultCode.SUCCESS.toInteger());
            parcel.writeString("Found zone in local database.");
            parcel.writeValue(zoneVo);

            parcel.setDataPosition(0);

            _zone = new SicoZone(parcel);

            parcel.recycle();
        }
        return _zone;
    }

    /**
     * Returns null when no row matches. The table has no unique constraint, so a cell may have
     * several rows; only the first one the query returns is used, and without ORDER BY which one
     * that is is not fixed.
     */
    public ZoneVo getZoneVo(final Integer anAttachedCellId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The cursor indexes 0 to 6 below follow this column order.
        String[] ZoneVo_SEARCH_COLUMNS = { "cell_id", "zone_id", "zone_type_cd", "loitering_delay_min", "latitude", "longitude", "zone_version" };

        String whereClause = cell_id + "= ?";
        String[] whereArgs = new String[] { String.valueOf(anAttachedCellId) };

        Cursor cursor = db.query(TABLE_ZONE_INFO, ZoneVo_SEARCH_COLUMNS, whereClause, whereArgs, null, null, null, null);

        ZoneVo zoneVo = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                zoneVo = new ZoneVo();
                zoneVo.setCell_id(cursor.getString(0));
                zoneVo.setZone_id(cursor.getString(1));
                zoneVo.setZone_type_cd(cursor.getString(2));
                zoneVo.setLoitering_delay_min(cursor.getInt(3));
                zoneVo.setLatitude(cursor.getString(4));
                zoneVo.setLongitude(cursor.getString(5));
                zoneVo.setZone_version(cursor.getString(6));
            }
            cursor.close();
        }
        db.close();
        return zoneVo;
    }

    @Override
    public void insertCellHistory(Integer anAttachedCellId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(cell_id, anAttachedCellId);
        values.put(reg_dt, new Date().getTime());

        db.insert(TABLE_CELL_HISTORY, null, values);

        db.close();
    }

    /**
     * Does not check for an existing row with the same id; isAlreadyExistPersonalZoneIDInDB is the
     * check. Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertPersonalZone(PersonalZoneVo personalZoneVo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(personal_zone_cell_id, personalZoneVo.getCell_id());
        values.put(personal_zone_id, personalZoneVo.getPersonalZone_id());
        values.put(personal_zone_area_type, personalZoneVo.getPersonalZone_area_type_cd());

        long rowId = db.insert(TABLE_PERSONAL_ZONE_INFO, null, values);

        db.close();
        return rowId;
    }

    @Override
    public void insertPersonalZoneEnterState(String zoneName, boolean isEntered) {
        DLog.d(TAG, "insertPersonalZoneEnteredNotiState : " + zoneName + " , isEntered : " + isEntered);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(personal_zone_id, zoneName);
        // 10 = entered, 11 = exited
        if (isEntered) {
            values.put(personal_zone_transition_type, Integer.valueOf(ZoneConfiguration.PERSONAL_ZONE_TRANSITION_ENTER));
        } else {
            values.put(personal_zone_transition_type, Integer.valueOf(ZoneConfiguration.PERSONAL_ZONE_TRANSITION_EXIT));
        }
        values.put(personal_zone_id_noti_time, new Date().getTime());

        db.insert(TABLE_PERSONAL_ZONE_ID_ENTER_RECORD, null, values);

        db.close();
    }

    /**
     * Adds one row without removing earlier rows for the cell, so a cell can end up with several
     * rows, of which getZoneVo reads only one.
     */
    public void insertZone(ZoneVo zoneVo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(cell_id, zoneVo.getCell_id());
        values.put(zone_id, zoneVo.getZone_id());
        values.put(zone_type_cd, zoneVo.getZone_type_cd());
        values.put("loitering_delay_min", zoneVo.getLoitering_delay_min());
        values.put(latitude, zoneVo.getLatitude());
        values.put(longitude, zoneVo.getLongitude());

        db.insert(TABLE_ZONE_INFO, null, values);

        db.close();
    }

    /**
     * Returns the number of lines read on success, -1 when the path is not a regular file or
     * reading fails, and -2 when parsing or the database write fails. Lines without exactly six
     * fields are counted but skipped: a three-line file with one five-field line returns 3 and
     * stores 2 zones.
     */
    public synchronized int insertZoneFromFile(String zoneFilePath, String zoneDataVersion) {
        int lineCount = -1;

        File zoneFile = new File(zoneFilePath);

        if (zoneFile.isFile()) {
            lineCount = 0;

            DLog.i(TAG, "insertZoneFromFile");
            BufferedReader logReader = null;
            try {
                List zoneList = new ArrayList();

                logReader = new BufferedReader(new FileReader(zoneFile));
                String line;

                while ((line = logReader.readLine()) != null) {
                    lineCount++;
                    // String.split drops trailing empty fields, so "1|2|3|4|5|" gives 5 fields and
                    // that line is skipped.
                    String[] newLine = line.split("\\|");

                    if (newLine.length == 6) {
                        ZoneVo zoneVo = new ZoneVo();
                        zoneVo.setCell_id(newLine[0]);
                        zoneVo.setZone_id(newLine[1]);
                        zoneVo.setZone_type_cd(newLine[2]);
                        // A non-numeric fourth field throws NumberFormatException, which the
                        // generic catch turns into -2; since insertZoneList is not reached yet,
                        // the old zones stay untouched.
                        zoneVo.setLoitering_delay_min(Integer.parseInt(newLine[3]));
                        zoneVo.setLatitude(newLine[4]);
                        zoneVo.setLongitude(newLine[5]);
                        zoneVo.setZone_version(zoneDataVersion);
                        zoneList.add(zoneVo);
                    }
                }
                logReader.close();

                // Rows replace the old zones only after the whole file has parsed, all in one
                // transaction.
                insertZoneList(zoneList);

                DLog.i(TAG, "insertZoneFromFile end");
            } catch (IOException e) {
                System.err.println(e);
                lineCount = -1;
            } catch (SQLException e) {
                System.err.println(e);
                lineCount = -2;
            } catch (Exception e) {
                lineCount = -2;
            } finally {
                if (logReader != null) {
                    try {
                        logReader.close();
                    } catch (IOException e) {
                        System.err.println(e);
                    }
                }
            }
        }
        return lineCount;
    }

    /**
     * Replaces the zone table with these rows in one transaction through one compiled statement.
     * An SQLException rolls back the whole batch and keeps the old zones. Every element must be
     * a ZoneVo with no null string fields: bindString
     * throws IllegalArgumentException on null, which is not caught here, but the finally block
     * still ends and rolls back the transaction.
     */
    public synchronized void insertZoneList(List zoneVoList) {
        DLog.i(TAG, "insertList : " + zoneVoList.size());

        SQLiteDatabase db = this.getWritableDatabase();
        final String sql = String.format("insert into %s (%s, %s, %s, %s, %s, %s, %s) values (?, ?, ?, ?, ?, ?, ?);", TABLE_ZONE_INFO, "cell_id", "zone_id",
                "zone_type_cd", "loitering_delay_min", "latitude", "longitude", "zone_version");

        int count = 0;
        SQLException failure = null;

        try {
            db.beginTransaction();
            // The delete runs inside the transaction, so a rollback restores the old rows; an
            // empty list still clears the table and commits.
            db.delete(TABLE_ZONE_INFO, null, null);

            // Compiled once and rebound for each row; each bind overwrites the previous row's
            // value at that index.
            SQLiteStatement insertStatement = db.compileStatement(sql);
            Iterator iter = zoneVoList.iterator();
            while (iter.hasNext()) {
                ZoneVo zoneVo = (ZoneVo) iter.next();
                insertStatement.bindString(1, zoneVo.getCell_id());
                insertStatement.bindString(2, zoneVo.getZone_id());
                insertStatement.bindString(3, zoneVo.getZone_type_cd());
                insertStatement.bindLong(4, zoneVo.getLoitering_delay_min());
                insertStatement.bindString(5, zoneVo.getLatitude());
                insertStatement.bindString(6, zoneVo.getLongitude());
                insertStatement.bindString(7, zoneVo.getZone_version());

                insertStatement.execute();

                count++;
            }
            insertStatement.close();
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // transaction is rolled back when it ends without being marked successful
            failure = e;
        } finally {
            db.endTransaction();
        }

        // count is the number of executed inserts and is logged even when the transaction was
        // rolled back.
        DLog.i(TAG, String.format("insertList ok : count[%d], maxSize[%d] page[%d]", count, db.getMaximumSize(), db.getPageSize()));
        db.close();
        // Rethrown only after the database is closed, so the caller sees the failure without a
        // connection left open.
        if (failure != null) {
            throw failure;
        }
    }

    @Override
    public void insertZoneTranstion(String zoneId, Integer zone_transition_type) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(zone_id, zoneId);
        values.put(transition_type, zone_transition_type);
        values.put(reg_dt, new Date().getTime());

        db.insert(TABLE_ZONE_TRANSITION, null, values);

        db.close();
    }

    /**
     * True when at least one row has that personal zone id, decided by the cursor's row count.
     */
    public boolean isAlreadyExistPersonalZoneIDInDB(String zoneName) {
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = " " + personal_zone_id + "=?";
        String[] whereArgs = new String[] { zoneName };
        Cursor cursor = db.query(TABLE_PERSONAL_ZONE_INFO, null, whereClause, whereArgs, null, null, null);

        boolean result = false;

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        }

        cursor.close();
        db.close();
        return result;
    }

    @Override
    public boolean isRecentlyDwelled(String zoneName, Long timeWindowMillis) {
        boolean result = true;
        DLog.d(TAG, "Try to find recently dwelled zone in local database.");

        SQLiteDatabase db = this.getReadableDatabase();
        final String selectQuery = "SELECT count(" + zone_id + ") as cnt"
                + " FROM " + TABLE_ZONE_TRANSITION + " WHERE " + zone_id + " = ?" + " AND " + transition_type + " = ?" + " AND " + reg_dt + " > ?";

        // transition type 4 = dwell
        Cursor cursor = db.rawQuery(selectQuery, new String[] { zoneName, String.valueOf(4), String.valueOf(new Date().getTime() - timeWindowMillis) });

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) > 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            cursor.close();
        } else {
            result = false;
        }
        db.close();
        DLog.d(TAG, "isRecentlyDwelled = " + result);
        return result;
    }

    @Override
    public boolean isThrowedEnterNotiInDay(String zoneName, Long timeWindowMillis) {
        boolean result = false;
        long dayBefore = new Date().getTime() - timeWindowMillis;

        DLog.d(TAG, "Try to find recently enter personal zone noti throwed in local database.");

        SQLiteDatabase db = this.getReadableDatabase();

        SQLiteDatabase dbWrite = this.getWritableDatabase();

        // The literal 10 is the enter code noted in insertPersonalZoneEnterState, so this query
        // and that constant must stay in step.
        String whereClause = personal_zone_id + "=?" + " AND " + personal_zone_transition_type + "=10" + " AND " + personal_zone_id_noti_time + " > ?";
        String[] whereArgs = new String[] { zoneName, String.valueOf(dayBefore) };
        Cursor cursor = dbWrite.query(TABLE_PERSONAL_ZONE_ID_ENTER_RECORD, null, whereClause, whereArgs, null, null, null);

        if (cursor != null) {
            DLog.d(TAG, "개인Zone Enter 조회 결과 : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                result = true;
            }
            cursor.close();
        } else {
            result = false;
        }
        db.close();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DLog.i(TAG, "Creating table " + TABLE_CELL_HISTORY);

        db.execSQL("CREATE TABLE " + TABLE_CELL_HISTORY + " ( " + cell_id + " TEXT, " + reg_dt + " INTEGER NOT NULL" + " )");

        db.execSQL("CREATE TABLE " + TABLE_CELL + " ( " + cell_id + " TEXT, " + latitude + " TEXT, " + longitude + " TEXT, " + svc_loc_code + " TEXT, "
                + ibldg_yn + " TEXT, " + rep_name + " TEXT, " + hot_place_code + " TEXT, " + reg_dt + " INTEGER NOT NULL" + " )");

        db.execSQL("CREATE TABLE " + TABLE_ZONE_INFO + " ( " + cell_id + " TEXT, " + zone_id + " TEXT, " + zone_type_cd + " TEXT, " + "loitering_delay_min"
                + " INTEGER, " + latitude + " TEXT, " + longitude + " TEXT, " + zone_version + " TEXT" + " )");

        db.execSQL("CREATE INDEX " + IDX_ZONE_INFO_01 + " ON " + TABLE_ZONE_INFO + " (" + cell_id + ")");

        db.execSQL("CREATE TABLE " + TABLE_ZONE_TRANSITION + " ( " + zone_id + " TEXT, " + transition_type + " INTEGER, " + reg_dt + " INTEGER NOT NULL" + " )");

        db.execSQL("CREATE TABLE " + TABLE_PERSONAL_ZONE_INFO + " ( " + personal_zone_cell_id + " TEXT, " + personal_zone_id + " TEXT, " + personal_zone_area_type
                + " TEXT" + " )");

        db.execSQL("CREATE TABLE " + TABLE_PERSONAL_ZONE_ID_ENTER_RECORD + " ( " + personal_zone_id + " TEXT, " + personal_zone_transition_type + " INTEGER, "
                + personal_zone_id_noti_time + " INTEGER NOT NULL" + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CELL_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CELL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZONE_INFO);
        // Dropping TB_ZONE_INFO already removes its index, so IF EXISTS keeps this statement from
        // failing.
        db.execSQL("DROP INDEX IF EXISTS " + IDX_ZONE_INFO_01);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZONE_TRANSITION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONAL_ZONE_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONAL_ZONE_ID_ENTER_RECORD);

        onCreate(db);
    }

    @Override
    public void removePersonalZone(String zoneName) {
        deletePersonalZone(zoneName);
    }
}
