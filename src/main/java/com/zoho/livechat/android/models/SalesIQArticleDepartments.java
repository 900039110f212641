/*
 * Moves one article department between three forms: the server's Hashtable (keys id, name, count),
 * a database row read through a Cursor, and ContentValues for writing a row. The reader and the
 * writer use the same column names, so a row stored from toContentValues reads back through the
 * Cursor constructor.
 */
package com.zoho.livechat.android.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/** A department that has articles, and how many (a row of ZohoLDContract.ArticleDepts). */
public class SalesIQArticleDepartments {
    private final String deptId;
    private final String deptName;
    private final int count;

    public SalesIQArticleDepartments(Hashtable data) {
        deptId = LiveChatUtil.getString(data.get("id"));
        deptName = LiveChatUtil.getString(data.get("name"));
        count = LiveChatUtil.getInteger(data.get("count"));
    }

    public SalesIQArticleDepartments(Cursor cursor) {
        // The cursor must already be on a row, and getColumnIndexOrThrow throws
        // IllegalArgumentException if it does not select DEPT_ID, DEPT_NAME and COUNT.
        deptId = cursor.getString(cursor.getColumnIndexOrThrow("DEPT_ID"));
        deptName = cursor.getString(cursor.getColumnIndexOrThrow("DEPT_NAME"));
        count = cursor.getInt(cursor.getColumnIndexOrThrow("COUNT"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("DEPT_ID", deptId);
        values.put("DEPT_NAME", deptName);
        values.put("COUNT", count);
        return values;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getCount() {
        return count;
    }
}
