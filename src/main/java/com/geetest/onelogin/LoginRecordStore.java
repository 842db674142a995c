/*
 * Stores phone numbers with timestamps in one local SQLite table. A single process-wide instance
 * comes from getInstance, and its record methods all hold the instance lock. Writing methods open
 * the database from the DatabaseHelper base class, work inside a transaction and close it before
 * returning. Callers can list rows newest first, count them, add one, change a row's time by ID
 * and trim the oldest.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.geetest.onepassv2.bean.NumberRecord;

import java.util.ArrayList;
import java.util.List;

public class LoginRecordStore extends DatabaseHelper {

    /**
     * volatile lets the double-checked getInstance see a fully built instance without locking on
     * every call.
     */
    private static volatile LoginRecordStore sInstance = null;

    public static LoginRecordStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LoginRecordStore.class) {
                if (sInstance == null) {
                    sInstance = new LoginRecordStore(context);
                }
            }
        }
        return sInstance;
    }

    private LoginRecordStore(Context context) {
        super(context);
    }

    private static final String tableName = TableNames.loginRecordTable();

    /**
     * Deletes every row in one transaction. endTransaction runs on both paths, so a failed delete
     * is rolled back and false is returned.
     */
    public synchronized boolean clearAll() {
        boolean result = true;
        SQLiteDatabase database = openDatabase();

        database.beginTransaction();
        try {
            final String sql = "DELETE FROM " + tableName;
            database.execSQL(sql, new Object[0]);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        }

        database.endTransaction();

        closeDatabase();

        return result;
    }

    /**
     * Reads columns by position, which relies on the column order ID, NUMBER, TIME set in
     * onCreate. Returns null, not an empty list, when the table has no rows, so callers must check
     * for null.
     */
    public List<NumberRecord> getRecords() {
        final List<NumberRecord> records;
        synchronized (this) {
            records = new ArrayList<>();
            final String sql = "SELECT * FROM " + tableName + " ORDER BY TIME DESC";
            Cursor cursor = queryCursor(sql, null);
            if (cursor == null) {
                return records;
            }

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String value = cursor.getString(1);
                long time = cursor.getLong(2);

                records.add(new NumberRecord(id, value, time));
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return records.isEmpty() ? null : records;
    }

    public synchronized int count() {
        return countRows(tableName, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is AUTOINCREMENT, so insert leaves it unset and reads it back afterwards.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                tableName + "(" +
                "ID     INTEGER PRIMARY KEY AUTOINCREMENT," +
                "NUMBER VARCHAR(256),"
                + "TIME   INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the new row's ID, or -1 if the insert failed or reading the ID failed.
     */
    public synchronized long insert(String phoneNumber, long time) {
        long id = -1;
        boolean operationSuccess = true;

        SQLiteDatabase database = openDatabase();

        database.beginTransaction();
        try {
            String sql = "INSERT INTO " + tableName + "(NUMBER, TIME) VALUES(?,?)";
            database.execSQL(sql, new Object[]{phoneNumber, time});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            operationSuccess = false;
        }

        database.endTransaction();

        // last_insert_rowid is per connection, so it is read after the commit but before
        // closeDatabase.
        if (operationSuccess) {
            try {
                String sql = "SELECT last_insert_rowid()";
                Cursor cursor = database.rawQuery(sql, null);
                cursor.moveToFirst();
                id = cursor.getLong(0);
                cursor.close();
            } catch (Exception ignored) {
            }
        }

        closeDatabase();

        return id;
    }

    /**
     * Returns true whenever the UPDATE ran without error, so an ID that matches no row still
     * counts as success.
     */
    public synchronized boolean updateTime(long id, long newTime) {
        boolean operationSuccess = false;

        SQLiteDatabase database = openDatabase();

        database.beginTransaction();
        try {
            String sql = "UPDATE " + tableName + " SET TIME=? WHERE ID=?";
            database.execSQL(sql, new Object[]{newTime, id});
            database.setTransactionSuccessful();
            operationSuccess = true;
        } catch (Exception ignored) {
        }

        database.endTransaction();

        closeDatabase();

        return operationSuccess;
    }

    /**
     * Deletes up to count rows with the smallest TIME. For example, with five rows and count 2,
     * the two earliest go.
     */
    public synchronized boolean deleteOldest(final int count) {
        boolean operationSuccess = false;

        SQLiteDatabase database = openDatabase();

        database.beginTransaction();
        try {
            final String sql = "DELETE FROM " + tableName + " WHERE ID IN "
                    + "(SELECT ID FROM " + tableName + " ORDER BY TIME ASC LIMIT ?)";
            database.execSQL(sql, new Object[]{count});
            database.setTransactionSuccessful();
            operationSuccess = true;
        } catch (Exception e) {
        }

        database.endTransaction();

        closeDatabase();

        return operationSuccess;
    }

}
