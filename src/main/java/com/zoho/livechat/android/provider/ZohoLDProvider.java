/*
 * Serves each table of ZohoLDContract from one SQLite database, taking the table name from the
 * last path segment of the URI, so every table goes through the same four operations with no
 * per-table matching. A query registers its URI for change notifications, and each insert, update
 * and delete notifies that URI, which is how cursors opened here learn of writes. The database is
 * fetched on every call rather than once at creation.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the chat's tables under ZohoLDContract's URIs (content://AUTHORITY/TABLE) and tells
 * observers of a table when it changes.
 */
public class ZohoLDProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Gets the writable database from LiveChatDatabase's instance on each call; queries use this
     * same handle.
     */
    private SQLiteDatabase db() {
        return LiveChatDatabase.getInstance(getContext()).getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The table name is the last path segment, so a URI with an appended id, such as
        // .../SIQ_MESSAGES/12, would name the table "12"; callers pass the bare table URI.
        Cursor cursor = db().query(ZohoLDContract.tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI so that the notifyChange calls in insert, delete and update
        // reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + ZohoLDContract.tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE makes an insert that clashes with an existing unique key replace that
        // row instead of failing; the returned id is the new row id, or -1 when SQLite reports an
        // error.
        long id = db().insertWithOnConflict(ZohoLDContract.tableOf(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the input URI with the row id appended, for example .../SIQ_MESSAGES/12.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(ZohoLDContract.tableOf(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(ZohoLDContract.tableOf(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
