/*
 * Creates the LU_DB.db database at version 1 with a single LogEvent table. onCreate runs only when
 * the database file does not exist yet.
 */
package com.evnemex.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "LU_DB.db";
    private static final int DB_VERSION = 1;

    public DatabaseOpenHelper (Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("LOG_", "DB onCreate!!");
        // log_time defaults to the device's local time at insert, so callers need not supply it;
        // log_id grows by autoincrement.
        db.execSQL("CREATE TABLE LogEvent(" +
                "log_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "log_type TEXT, " +
                "log_content TEXT, " +
                " log_time DATETIME DEFAULT (datetime('now','localtime'))" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
