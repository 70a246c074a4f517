/*
 * Stores place contexts for mobile cells in the SQLite table TB_CONTEXT of "context.db", keyed by
 * cell_id. Each lookup, by cell ID, place name or hot place code, selects the same nine columns
 * and maps the first matching row into a ContextVo, or returns null. getContext also wraps the
 * found row in a Parcel with a success code and a message, and builds a SicoContext from it.
 * Creating the database adds two seed rows, "home" and "office". A version change keeps the
 * existing schema and data, because onUpgrade does nothing.
 */
package com.priralio.sico.modules.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoContext;
import com.priralio.sico.model.SicoContext.ResultCode;
import com.priralio.sico.model.vo.ContextVo;

import java.util.Date;

/**
 * Local database of cell contexts.<br/>
 *
 */
public class ContextDatabase extends SQLiteOpenHelper implements ContextPersistence
{
    private final transient String         TAG                = getClass().toString();

    // Context Table information
    private static final transient String  TABLE_CONTEXT      = "TB_CONTEXT";
    /**
     * Database file name. It is created on first access, when onCreate runs.
     */
    private static final transient String  DATABASE_NAME      = "context.db";

    // Database version must change if modify the DB..
    private static final transient int     DATABASE_VERSION   = 8;

    /**
     * Each name here is used in both the queries and the CREATE TABLE statement, so a rename stays
     * consistent across them. cell_id is the primary key.
     */
    final private transient String         cell_id            = "cell_id";
    final private transient String         latitude           = "latitude";
    final private transient String         longitude          = "longitude";
    final private transient String         area_detail        = "area_detail";
    final private transient String         weight             = "weight";
    final private transient String         place              = "place";
    final private transient String         weekday_yn         = "weekday_yn";
    final private transient String         hot_place_code     = "hot_place_code";
    final private transient String         reg_dt             = "reg_dt";

    final transient private String         count              = "count(*)";

    public ContextDatabase(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // ============================================================================================
    /**
     * Finds the context of a cell.<br/>
     *
     * @param cellid
     * @return : the 'Context' instance found. Null if not found.
     */
    // ============================================================================================
    @Override
    public SicoContext getContext(String cellid)
    {
        // Returns null when no row has this cell ID. Otherwise it returns a SicoContext built from
        // the row.
        DLog.d(TAG, "Try to find the location of cell #" + cellid + " in local database.");
        ContextVo contextVo = getContextVo(cellid);

        SicoContext sicoContext = null;
        if (contextVo != null)
        {
            DLog.d(TAG, "Found cell in db : " + contextVo);
            // The parcel holds, in order: the success code as an int, a message string and the
            // ContextVo as a value. The reader depends on that order, and the ContextVo must be a
            // type that Parcel.writeValue accepts.
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(ResultCode.SUCCESS.toInteger());
            parcel.writeString("Found your cell in local database.");
            parcel.writeValue(contextVo);
            // Rewinding lets the SicoContext constructor read from the first written field.
            parcel.setDataPosition(0);
            sicoContext = new SicoContext(parcel);
            parcel.recycle();
        }
        return sicoContext;
    }

    // ============================================================================================
    /**
     * Finds the row of a cell.<br/>
     *
     * @param cellid
     * @return : the 'ContextVo' instance found. Null if not found.
     */
    // ============================================================================================
    public ContextVo getContextVo(String cellid)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Cursor indices 0 to 8 below follow this column order, with reg_dt at index 8.
        String[] columnList = new String[] { this.cell_id, this.latitude,
                                this.longitude, this.area_detail, this.weight, this.place,
                                this.weekday_yn, this.hot_place_code, this.reg_dt };
        String selection = this.cell_id + "= ?";
        // String.valueOf turns a null cellid into the text "null", which matches only a row stored
        // under that text.
        String[] selectionArgs = { String.valueOf(cellid) };

        Cursor cursor = db.query(TABLE_CONTEXT, columnList, selection, selectionArgs,
                                null, null, null, null);
        ContextVo contextVo = null;
        // cell_id is the primary key, so at most one row can match here.
        if (cursor != null && cursor.moveToFirst())
        {
            contextVo = new ContextVo();
            contextVo.setCell_id(cursor.getString(0));
            contextVo.setLatitude(cursor.getString(1));
            contextVo.setLongitude(cursor.getString(2));
            contextVo.setArea_detail(cursor.getString(3));
            contextVo.setWeight(cursor.getString(4));
            contextVo.setPlace(cursor.getString(5));
            contextVo.setWeekday_yn(cursor.getString(6));
            contextVo.setHot_place_code(cursor.getString(7));
            contextVo.setReg_dt(cursor.getInt(8));
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null)
        {
            cursor.close();
        }
        return contextVo;
    }

    public ContextVo getCellInfo(String placeName)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnList = new String[] { this.cell_id, this.latitude,
                                this.longitude, this.area_detail, this.weight, this.place,
                                this.weekday_yn, this.hot_place_code, this.reg_dt };
        // place is not unique. Only the first matching row is returned; for example,
        // getCellInfo("home") returns the seeded home row.
        String selection = this.place + "= ?";
        String[] selectionArgs = { String.valueOf(placeName) };

        Cursor cursor = db.query(TABLE_CONTEXT, columnList, selection, selectionArgs,
                                null, null, null, null);
        ContextVo contextVo = null;
        if (cursor != null && cursor.moveToFirst())
        {
            contextVo = new ContextVo();
            contextVo.setCell_id(cursor.getString(0));
            contextVo.setLatitude(cursor.getString(1));
            contextVo.setLongitude(cursor.getString(2));
            contextVo.setArea_detail(cursor.getString(3));
            contextVo.setWeight(cursor.getString(4));
            contextVo.setPlace(cursor.getString(5));
            contextVo.setWeekday_yn(cursor.getString(6));
            contextVo.setHot_place_code(cursor.getString(7));
            contextVo.setReg_dt(cursor.getInt(8));
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return contextVo;
    }

    public ContextVo getSelectPlaceInfo(String code)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnList = new String[] { this.cell_id, this.latitude,
                                this.longitude, this.area_detail, this.weight, this.place,
                                this.weekday_yn, this.hot_place_code, this.reg_dt };
        // Both seeded rows have hot_place_code "0". getSelectPlaceInfo("0") therefore matches two
        // rows and returns whichever SQLite yields first, since there is no ORDER BY.
        String selection = this.hot_place_code + "= ?";
        String[] selectionArgs = { String.valueOf(code) };

        Cursor cursor = db.query(TABLE_CONTEXT, columnList, selection, selectionArgs,
                                null, null, null, null);
        ContextVo contextVo = null;
        if (cursor != null && cursor.moveToFirst())
        {
            contextVo = new ContextVo();
            contextVo.setCell_id(cursor.getString(0));
            contextVo.setLatitude(cursor.getString(1));
            contextVo.setLongitude(cursor.getString(2));
            contextVo.setArea_detail(cursor.getString(3));
            contextVo.setWeight(cursor.getString(4));
            contextVo.setPlace(cursor.getString(5));
            contextVo.setWeekday_yn(cursor.getString(6));
            contextVo.setHot_place_code(cursor.getString(7));
            contextVo.setReg_dt(cursor.getInt(8));
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return contextVo;
    }

    // ============================================================================================
    /**
     * Does nothing for a 'SicoContext'.<br/>
     */
    // ============================================================================================
    @Override
    public void insertContext(SicoContext sicoContext)
    {}

    /**
     * Saves a ContextVo as a new row. The SicoContext overload above stores nothing.
     */
    public void insertContext(ContextVo contextVo)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(cell_id, contextVo.getCell_id());
        values.put(latitude, contextVo.getLatitude());
        values.put(longitude, contextVo.getLongitude());
        values.put(area_detail, contextVo.getArea_detail());
        values.put(weight, contextVo.getWeight());
        values.put(place, contextVo.getPlace());
        values.put(weekday_yn, contextVo.getWeekday_yn());
        values.put(hot_place_code, contextVo.getHot_place_code());
        // reg_dt is always the insert time as text of epoch milliseconds; the ContextVo's own
        // reg_dt is not used.
        values.put(reg_dt, new Date().getTime() + "");
        // A cell_id that already exists breaks the primary key. SQLiteDatabase.insert reports this
        // by returning -1 rather than throwing, and the existing row stays unchanged.
        db.insert(TABLE_CONTEXT, null, values);
        // The next read or write makes the helper open the database again.
        db.close(); // Closing database connection
    }

    // ============================================================================================
    /**
     * Creates table TB_CONTEXT and inserts the initial 'home' and 'office' rows.<br/>
     */
    // ============================================================================================
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        DLog.i(TAG, "Creating table " + TABLE_CONTEXT);
        // Only cell_id is keyed and only reg_dt is NOT NULL. Every other column, including the
        // numeric-looking weight, is stored as TEXT.
        db.execSQL("CREATE TABLE " + TABLE_CONTEXT + " ( " + cell_id + " TEXT PRIMARY KEY, "
                                + latitude + " TEXT, " + longitude + " TEXT, " + area_detail
                                + " TEXT, " + weight + " TEXT, " + place + " TEXT, " + weekday_yn
                                + " TEXT, " + hot_place_code + " TEXT, " + reg_dt + " INTEGER NOT NULL )");

        // The two seed rows share coordinates, weight, weekday flag and hot place code. They
        // differ only in cell_id, area_detail and place. They are inserted only when the database
        // file is first created, never on upgrade.
        ContentValues values = new ContentValues();
        values.put(cell_id, "50974980");
        values.put(latitude, "37.55395166666666");
        values.put(longitude, "126.97569138888889");
        values.put(area_detail, "샘플타워(업무동_home)");
        values.put(weight, "100");
        values.put(place, "home");
        values.put(weekday_yn, "Y");
        values.put(hot_place_code, "0");
        values.put(reg_dt, new Date().getTime() + "");
        db.insert(TABLE_CONTEXT, null, values);

        ContentValues values2 = new ContentValues();
        values2.put(cell_id, "50974985");
        values2.put(latitude, "37.55395166666666");
        values2.put(longitude, "126.97569138888889");
        values2.put(area_detail, "샘플타워(업무동_office)");
        values2.put(weight, "100");
        values2.put(place, "office");
        values2.put(weekday_yn, "Y");
        values2.put(hot_place_code, "0");
        values2.put(reg_dt, new Date().getTime() + "");
        db.insert(TABLE_CONTEXT, null, values2);
    }

    // ============================================================================================
    /**
     * Called on a database version change; keeps the existing table.
     * 
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    // ============================================================================================
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
