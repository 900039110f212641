/*
 * Models a help article with counters, timestamps and optional nested article info, built either
 * from a Hashtable with lowercase keys or from a database Cursor with uppercase column names.
 * toContentValues maps the fields back to those same column names for storage. The two sources do
 * not fill the same fields: rated type and the last search and view times come only from the
 * cursor, and stay zero for Hashtable-built objects.
 */
package com.zoho.livechat.android.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class SalesIQArticle {
    private String id;

    /**
     * Defaults to 0 and is assigned only by the Cursor constructor, so an article built from a
     * Hashtable always reports 0.
     */
    public int getRated_type() {
        return rated_type;
    }

    private int rated_type = 0;

    private SalesIQArticleInfo articleInfo;
    private String canned_category_id;
    private String canned_category_name;
    private int visitors_viewed;
    private int usage_count;
    private int visitors_liked;
    private int visitors_disliked;
    private String department_id;
    private long created_time;
    private long modified_time;
    private String message;
    private long last_search_time;
    private long last_viewed_time;

    /**
     * Each value goes through the LiveChatUtil converter for its field type. When "article_info"
     * is present it must be a Hashtable, or the cast throws ClassCastException. When it is absent,
     * articleInfo stays null.
     */
    public SalesIQArticle(Hashtable h) {
        id = LiveChatUtil.getString(h.get("id"));
        canned_category_id = LiveChatUtil.getString(h.get("canned_category_id"));
        canned_category_name = LiveChatUtil.getString(h.get("canned_category_name"));
        visitors_viewed = LiveChatUtil.getInteger(h.get("visitors_viewed"));
        usage_count = LiveChatUtil.getInteger(h.get("usage_count"));
        visitors_liked = LiveChatUtil.getInteger(h.get("visitors_liked"));
        visitors_disliked = LiveChatUtil.getInteger(h.get("visitors_disliked"));
        department_id = LiveChatUtil.getString(h.get("department_id"));
        created_time = LiveChatUtil.getLong(h.get("created_time"));
        modified_time = LiveChatUtil.getLong(h.get("modified_time"));
        message = LiveChatUtil.getString(h.get("message"));

        Hashtable articleInfoTable = (Hashtable) h.get("article_info");
        if (articleInfoTable != null) {
            articleInfo = new SalesIQArticleInfo(articleInfoTable);
        }
    }

    /**
     * Every listed column must exist in the cursor, and the cursor must already be positioned on a
     * row. getColumnIndex returns -1 for a missing column, and the read that follows then fails.
     */
    public SalesIQArticle(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("ARTICLE_ID"));
        canned_category_id = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
        canned_category_name = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
        visitors_viewed = cursor.getInt(cursor.getColumnIndex("VISITORS_VIEWED"));
        usage_count = cursor.getInt(cursor.getColumnIndex("USAGE_COUNT"));
        visitors_liked = cursor.getInt(cursor.getColumnIndex("LIKES"));
        visitors_disliked = cursor.getInt(cursor.getColumnIndex("DISLIKES"));
        department_id = cursor.getString(cursor.getColumnIndex("DEPT_ID"));
        created_time = cursor.getLong(cursor.getColumnIndex("CTIME"));
        modified_time = cursor.getLong(cursor.getColumnIndex("MTIME"));
        message = cursor.getString(cursor.getColumnIndex("ARTICLE_MESSAGE"));
        last_search_time = cursor.getLong(cursor.getColumnIndex("LAST_SEARCH_TIME"));
        last_viewed_time = cursor.getLong(cursor.getColumnIndex("LAST_VIEWED_TIME"));
        rated_type = cursor.getInt(cursor.getColumnIndex("RATED_TYPE"));
        // ARTICLE_INFO holds serialized text. Null or blank text leaves articleInfo null. A parse
        // or cast failure is printed and also leaves it null, rather than failing the whole row.
        try {
            String articleInfoData = cursor.getString(cursor.getColumnIndex("ARTICLE_INFO"));
            if (articleInfoData != null && articleInfoData.trim().length() > 0) {
                Hashtable h_articleInfo = (Hashtable) HttpDataWraper.getObject(articleInfoData);
                articleInfo = new SalesIQArticleInfo(h_articleInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SalesIQArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public String getCanned_category_id() {
        return canned_category_id;
    }

    public String getCanned_category_name() {
        return canned_category_name;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getId() {
        return id;
    }

    public long getLast_search_time() {
        return last_search_time;
    }

    public long getLast_viewed_time() {
        return last_viewed_time;
    }

    public String getMessage() {
        return message;
    }

    public long getModified_time() {
        return modified_time;
    }

    public int getUsage_count() {
        return usage_count;
    }

    public int getVisitors_disliked() {
        return visitors_disliked;
    }

    public int getVisitors_liked() {
        return visitors_liked;
    }

    public int getVisitors_viewed() {
        return visitors_viewed;
    }

    /**
     * Writes ARTICLE_INFO only when articleInfo is non-null, using its toString form.
     * LAST_SEARCH_TIME, LAST_VIEWED_TIME and RATED_TYPE are not included in the returned values,
     * so they are never written from here.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ARTICLE_ID", id);
        if (articleInfo != null)
            contentValues.put("ARTICLE_INFO", articleInfo.toString());
        contentValues.put("CATEGORY_ID", canned_category_id);
        contentValues.put("CATEGORY_NAME", canned_category_name);
        contentValues.put("USAGE_COUNT", usage_count);
        contentValues.put("LIKES", visitors_liked);
        contentValues.put("DISLIKES", visitors_disliked);
        contentValues.put("VISITORS_VIEWED", visitors_viewed);
        contentValues.put("DEPT_ID", department_id);
        contentValues.put("CTIME", created_time);
        contentValues.put("MTIME", modified_time);
        contentValues.put("ARTICLE_MESSAGE", message);
        return contentValues;
    }
}
