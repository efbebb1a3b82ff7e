/*
 * Gives access to the LogEvent SQLite table through one shared instance; open must run before
 * insertLogEvent or getLogEvents, since both use the database field that open sets, and close ends
 * the connection.
 */
package com.evnemex.util.logsetting.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnemex.util.logsetting.model.LogEvent;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Created on the first getInstance call and kept for the process; later calls ignore the
     * Context they pass.
     */
    private static DatabaseAccess instance;

    //Constructor
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }
    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        // Skips the call when open has never run.
        if (database != null) {
            this.database.close();
        }
    }

    public void insertLogEvent(LogEvent logEvent) {
        ContentValues values = new ContentValues();
        values.put("log_type", logEvent.getlog_type());
        values.put("log_content", logEvent.getlog_content());
        // log_id and log_time are left out so the table fills them from its autoincrement and its
        // local-time default.
        database.insert("LogEvent", null, values);
    }

    /**
     * Read all log events from the database, newest first.
     *
     * @return a List of log events
     */
    public List<LogEvent> getLogEvents() {
        List<LogEvent> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM LogEvent order by log_id desc", null);

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LogEvent logEvent = new LogEvent();
            // Columns are read by position, matching the CREATE TABLE order log_id, log_type,
            // log_content, log_time.
            logEvent.setlog_id(cursor.getInt(0));
            logEvent.setlog_type(cursor.getString(1));
            logEvent.setlog_content(cursor.getString(2));
            logEvent.setlog_time(cursor.getString(3));

            list.add(logEvent);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
