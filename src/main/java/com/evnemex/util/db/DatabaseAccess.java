/*
 * Keeps one shared SQLite connection for the LogEvent table. Callers get the single instance, call
 * open, insert a row or read every row newest first, then close. Each data method uses the
 * database field set by open, so open must run before them.
 */
package com.evnemex.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnemex.util.model.LogEvent;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * The first Context passed builds the helper; later calls return that same object whatever
     * context they pass.
     */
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
        if (database != null) {
            this.database.close();
        }
    }

    //***********給DatabaseAccessBo呼叫*************
    public void insertLogEvent(LogEvent e) {
        ContentValues values = new ContentValues();
        values.put("log_type", e.getlog_type());
        values.put("log_content", e.getlog_content());
        // log_id and log_time are left out so the table's autoincrement and localtime default fill
        // them in.
        database.insert("LogEvent", null, values);
    }

    //抓取全部資料
    public List<LogEvent> getLogEvents() {
        List<LogEvent> logEvents = new ArrayList<>();
        // Rows come back newest first because log_id only grows. The column indexes 0 to 3 below
        // assume SELECT * returns the table's declared column order.
        Cursor cursor = database.rawQuery("SELECT * FROM LogEvent order by log_id desc", null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LogEvent e = new LogEvent();
            e.setlog_id(cursor.getInt(0));
            e.setlog_type(cursor.getString(1));
            e.setlog_content(cursor.getString(2));
            e.setlog_time(cursor.getString(3));
            logEvents.add(e);
            cursor.moveToNext();
        }
        cursor.close();
        return logEvents;
    }

}
