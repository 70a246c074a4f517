/*
 * Opens or creates metro_db.db at version currentDBVersion and records that version in the private
 * preferences file MetroSelectTest under seoulMetroDBVersion. onCreate and onUpgrade are empty, so
 * the helper makes no tables and runs no migrations itself.
 */
package com.priralio.usimsvcm.ui.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MetroDatabaseHelper extends SQLiteOpenHelper {
    public static int currentDBVersion = 2;
    private static final String DB_NAME = "metro_db.db";

    private Context context;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Writes the preference with a synchronous commit every time this constructor runs.
     */
    public MetroDatabaseHelper(Context context) {
        super(context, DB_NAME, null, currentDBVersion);
        this.context = context;

        preferences = this.context.getSharedPreferences("MetroSelectTest", Context.MODE_PRIVATE);
        editor = preferences.edit();

        editor.putInt("seoulMetroDBVersion", currentDBVersion);
        editor.commit();
    }

    /**
     * Leaves context and preferences unset and writes no preference.
     */
    public MetroDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
