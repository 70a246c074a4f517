package com.priralio.usimsvcm.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Station data of the Busan metro map: table metroTable (id, stationName, stationPosX, stationPosY,
 * latitude, longitude) in busan_metro_db.db, which RegionSelectActivity copies from the app's
 * assets (database/busan_metro_db.db) before the first search.
 */
public class BusanMetroDatabaseHelper extends SQLiteOpenHelper {
    public static int currentDBVersion = 1;
    private static final String DB_NAME = "busan_metro_db.db";

    public BusanMetroDatabaseHelper(Context context) {
        super(context, DB_NAME, null, currentDBVersion);
    }

    /**
     * The table comes with the copied file, so nothing is created or changed here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
