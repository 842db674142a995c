/*
 * Points SQLiteOpenHelper at one fixed database file for its subclasses, which must still supply
 * onCreate and onUpgrade. getWritableDatabase creates the file on first use and after that returns
 * the handle that is already open. close() releases that handle.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's SQLite database. Each openDatabase is followed by one closeDatabase.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "onelogin.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    protected DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    protected SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    protected void closeDatabase() {
        close();
    }

    /**
     * Opens the database itself; returns null when the query fails.
     */
    protected Cursor queryCursor(String sql, String[] args) {
        try {
            // The database stays open while the returned cursor is in use, so closeDatabase must
            // wait until the caller has finished reading the cursor.
            return openDatabase().rawQuery(sql, args);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    /**
     * Opens and closes the database itself. A null where counts every row, and the long count is
     * narrowed to int.
     */
    protected int countRows(String table, String where) {
        SQLiteDatabase database = openDatabase();
        int count = (int) DatabaseUtils.queryNumEntries(database, table, where);
        closeDatabase();
        return count;
    }
}
