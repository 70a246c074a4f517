/*
 * Keeps a history of recognised activities in the SQLite table TB_ACTIVITY_HIST of "activity.db",
 * and serves it through the ActivityPersistence interface. Reads query the table and build
 * ActivityVo rows. The public read methods then write those rows into a Parcel, rewind it and
 * build SicoActivity or SicoActivities from it. Writes copy an activity into ContentValues stamped
 * with the current time in milliseconds. Raising the version clears the whole history, because
 * onUpgrade drops and recreates the table.
 */
package com.priralio.sico.modules.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;
import com.priralio.sico.model.vo.ActivityVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local database of the activity history.<br/>
 * 
 */
public class ActivityDatabase extends SQLiteOpenHelper implements ActivityPersistence
{
    /**
     * Log tag built from the runtime class. Because it uses getClass().toString(), it begins with
     * "class ".
     */
    private final transient String         TAG              = getClass().toString();

    private static final transient String  DATABASE_NAME    = "activity.db";

    /**
     * Changing this number makes the helper call onUpgrade, which deletes all stored history.
     */
    private static final transient int     DATABASE_VERSION = 2;

    // Activities Table information
    private static final transient String  TABLE_ACTIVITY_HIST = "TB_ACTIVITY_HIST";

    /**
     * Column names used by the queries. onCreate spells the same names literally in its SQL, so
     * renaming one here also needs the CREATE TABLE text changed.
     */
    final private transient String         activity           = "activity";
    final private transient String         type               = "type";
    final private transient String         confidence         = "confidence";
    final private transient String         reg_dt             = "reg_dt";

    public ActivityDatabase(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // ============================================================================================
    /**
     * PUBLIC FUNCTION(READ).<br/>
     * This Function for reading data from Database.
     */
    // ============================================================================================

    @Override
    public SicoActivities getActivities(final int limit)
    {
        // Each ActivityVo in the list is written with Parcel's value writing, so ActivityVo must
        // be a type a Parcel can write.
        Parcel parcel = Parcel.obtain();
        parcel.writeList(getRecentActivities(limit));
        // Rewinding to 0 lets the SicoActivities constructor read from the first entry instead of
        // from the end of the written data.
        parcel.setDataPosition(0);

        SicoActivities sicoActivities = new SicoActivities(parcel);
        // Recycling is done only after the constructor has read everything it needs from the
        // parcel.
        parcel.recycle();
        return sicoActivities;
    }

    // Reads the most recent activities, newest first, up to the given limit
    private List getRecentActivities(int limit)
    {
        DLog.d(TAG, "Try to find recent activities in local database.");
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnList = new String[] { activity, type, confidence, reg_dt };
        // Newest first by reg_dt, with the limit passed as SQL LIMIT text. For example, limit 5
        // with 12 stored rows returns the 5 latest rows.
        String orderBy = reg_dt + " desc";

        Cursor cursor = db.query(TABLE_ACTIVITY_HIST, columnList, null, null, null, null, orderBy,
                                String.valueOf(limit));
        ActivityVo activityVo = null;
        List<ActivityVo> activities = new ArrayList<ActivityVo>();

        // The indices follow the columnList order: 0 activity, 1 type, 2 confidence, 3 reg_dt.
        while (cursor.moveToNext())
        {
            activityVo = new ActivityVo();

            activityVo.setActivity(cursor.getString(0));
            activityVo.setType(cursor.getInt(1));
            activityVo.setConfidence(cursor.getInt(2));
            activityVo.setReg_dt(cursor.getInt(3));
            activities.add(activityVo);

        }

        cursor.close();
        return activities;
    }

    // The case reads most recently activity from Database
    @Override
    public SicoActivity getActivity()
    {
        SicoActivity sicoActivity = null;

        DLog.i(TAG, "Try to find the recently activity in local database.");
        ActivityVo activityVo = getActivityVo();
        if (activityVo != null)
        {
            // The parcel holds, in order: a message string, the type, the activity name and the
            // confidence. Reordering these writes changes what the reader receives at each
            // position.
            Parcel parcel = Parcel.obtain();
            parcel.writeString("Found your activity in local database.");
            parcel.writeInt(activityVo.getType());
            parcel.writeString(activityVo.getActivity());
            parcel.writeInt(activityVo.getConfidence());
            parcel.setDataPosition(0);
            DLog.d(TAG, "ActivityVo : " + activityVo.getType() + "|" + activityVo.getActivity() + "|" + activityVo.getConfidence());
            sicoActivity = new SicoActivity(parcel);
            parcel.recycle();
            DLog.d(TAG, "sicoActivity : " + sicoActivity.getType() + "|" + sicoActivity.getActivity()
                                    + "|" + sicoActivity.getConfidence());
        }
        return sicoActivity;
    }

    public ActivityVo getActivityVo()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnList = new String[] { activity, type, confidence, reg_dt };

        // Get recently activity with ORDER BY DESC & LIMIT
        String orderBy = reg_dt + " desc";
        // A limit of one with descending reg_dt yields only the latest row.
        String limit = "1";

        Cursor cursor = db.query(TABLE_ACTIVITY_HIST, columnList, null, null, null, null, orderBy,
                                limit);

        // Returns null when the table is empty, and getActivity then returns null as well.
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                ActivityVo activityVo = new ActivityVo();
                activityVo.setActivity(cursor.getString(0));
                DLog.d(TAG, "column name(index) : " + cursor.getColumnName(1) + "(1) " + cursor.getString(1));
                activityVo.setType(cursor.getInt(1));
                DLog.d(TAG, "column name(index) : " + cursor.getColumnName(2) + "(2) " + cursor.getInt(2));
                activityVo.setConfidence(cursor.getInt(2));
                DLog.d(TAG, "column name(index) : " + cursor.getColumnName(3) + "(3) " + cursor.getInt(3));
                activityVo.setReg_dt(cursor.getInt(3));

                // The early return closes the cursor itself. The empty-table path reaches the
                // close below instead.
                cursor.close();
                return activityVo;

            }
            else
            {
                DLog.d(TAG, "No activity history in database.");
            }
            cursor.close();
        }

        return null;
    }

    @Override
    public List getRecentActivities(Long threshold)
    {
        DLog.d(TAG, "Try to find recent activities in local database.");
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columnList = new String[] { activity, type, confidence, reg_dt };
        // Keeps rows newer than a cut-off that is "threshold" milliseconds before now. A null
        // threshold throws NullPointerException when it is unboxed.
        String selection = reg_dt + "> ?";

        Date dt = new Date();
        // For example, at 1,000,000,000,000 ms with a threshold of 3,600,000, the cut-off is
        // 999,996,400,000, so only rows from the last hour match.
        Long time = dt.getTime() - threshold;
        String[] selectionArgs = { String.valueOf(time) };

        // There is no ORDER BY, so the order of the rows is whatever SQLite returns.
        Cursor cursor = db.query(TABLE_ACTIVITY_HIST, columnList, selection, selectionArgs, null, null, null, null);
        ActivityVo activityVo = null;
        List<ActivityVo> activities = new ArrayList<ActivityVo>();

        while (cursor.moveToNext())
        {
            activityVo = new ActivityVo();

            activityVo.setActivity(cursor.getString(0));
            activityVo.setType(cursor.getInt(1));
            activityVo.setConfidence(cursor.getInt(2));
            activityVo.setReg_dt(cursor.getInt(3));
            activities.add(activityVo);

        }

        cursor.close();
        return activities;
    }

    @Override
    public SicoActivities getRecentSicoActivities(long threshold)
    {
        // The long argument is boxed to call the Long overload, then handled as in getActivities.
        Parcel parcel = Parcel.obtain();
        parcel.writeList(getRecentActivities(threshold));
        parcel.setDataPosition(0);

        SicoActivities sicoActivities = new SicoActivities(parcel);
        parcel.recycle();
        return sicoActivities;
    }

    // ============================================================================================
    /**
     * PUBLIC FUNCTION(WRITE).<br/>
     * This Function for inserting the Recognized Data to the Database
     */
    // ============================================================================================
    @Override
    public void insertActivityHist(SicoActivity activity)
    {
        DLog.i(TAG, "Try to save the activity into local database.");
        ActivityVo activityHist = new ActivityVo();
        activityHist.setActivity(activity.getActivity());
        activityHist.setType(activity.getType());
        activityHist.setConfidence(activity.getConfidence());
        // The stored reg_dt does not come from this value, because the ActivityVo overload writes
        // its own reading of the clock.
        activityHist.setReg_dt((int) new Date().getTime());

        DLog.d(TAG, "SicoActivity : " + activity.getActivity() + "|" + activity.getType() + "|"
                                + activity.getConfidence());
        insertActivityHist(activityHist);
    }

    public void insertActivityHist(ActivityVo activityHist)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(this.activity, activityHist.getActivity());
        values.put(this.type, activityHist.getType());
        values.put(this.confidence, activityHist.getConfidence());
        // reg_dt is stored as the decimal text of the current epoch milliseconds, into a column
        // declared INTEGER.
        values.put(reg_dt, new Date().getTime() + "");

        DLog.d(TAG, "ActivityVo : " + activityHist.getActivity() + "|" + activityHist.getType() + "|"
                                + activityHist.getConfidence());
        db.insert(TABLE_ACTIVITY_HIST, null, values);
        DLog.d(TAG, "values : " + values.getAsString(this.activity) + "|" + values.getAsInteger(this.type)
                                + "|" + values.getAsInteger(this.confidence));
        // Closing after each insert means the next read or write makes the helper open the
        // database again.
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        DLog.i(TAG, "Creating table " + TABLE_ACTIVITY_HIST);
        // There is no key or unique constraint, so repeated identical activities are kept as
        // separate rows.
        db.execSQL("CREATE TABLE " + TABLE_ACTIVITY_HIST + " ( activity TEXT, type INTEGER, confidence INTEGER, reg_dt INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop older table if existed
        // Create tables again
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_HIST);
        onCreate(db);
    }
}
