package com.zoho.vtouchofflinesupport.offline.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The offline actions' database: one table, offlinedata (id, category, action, objKey, props),
 * where OfflineActionUtil queues the actions that wait for the network.
 */
public class DBUtil {
    public static final String TABLE = "offlinedata";

    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context, String dbName, int version) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, action TEXT, objKey TEXT, props TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    private static SQLiteDatabase database() {
        if (helper == null) {
            throw new IllegalStateException("DBUtil.initialize has not run");
        }
        return helper.getWritableDatabase();
    }

    public static long insertEntry(String category, String action, String objKey, String props) {
        ContentValues values = new ContentValues();
        values.put("category", category);
        values.put("action", action);
        values.put("objKey", objKey);
        values.put("props", props);
        return database().insert(TABLE, null, values);
    }

    public static void deleteEntry(long entryId) {
        database().delete(TABLE, "id = ?", new String[]{String.valueOf(entryId)});
    }

    /**
     * Runs the statement and returns its rows. The statement is run at once (the cursor is
     * counted), so a DELETE takes effect even when its caller does not read the cursor.
     */
    public static Cursor executeQuery(String sql) {
        Cursor cursor = database().rawQuery(sql, null);
        cursor.getCount();
        return cursor;
    }
}
