/*
 * Creates the LU_DB.db SQLite file at schema version 1 with a LogEvent table whose rows get an
 * increasing id and, when none is given, a local timestamp taken at insert.
 */
package com.evnemex.util.logsetting.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "LU_DB.db";
    private static final int DB_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("LOG_","DB onCreate!!");

        db.execSQL("CREATE TABLE LogEvent(log_id INTEGER PRIMARY KEY AUTOINCREMENT, log_type TEXT, log_content TEXT,  log_time DATETIME DEFAULT (datetime('now','localtime')));");
    }

    /**
     * Empty; it runs only once DB_VERSION is raised above the version stored on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
