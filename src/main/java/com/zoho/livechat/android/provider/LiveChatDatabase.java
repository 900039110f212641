/*
 * Opens the chat's SQLite file through one process-wide helper and creates its six tables the
 * first time the file is opened. Every table has an autoincrement _id. Conversations, articles,
 * article departments and article sync also carry a UNIQUE column (CHATID, ARTICLE_ID or DEPT_ID),
 * which gives conflict-replacing inserts a key to clash on. Messages and push notifications have
 * no such column.
 */
package com.zoho.livechat.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite file behind the chat's tables (see ZohoLDContract). */
public class LiveChatDatabase extends SQLiteOpenHelper {
    private static final String NAME = "siq_livechat.db";
    /**
     * onUpgrade does nothing, so raising this number alone alters no table in an existing file.
     */
    private static final int VERSION = 1;

    private static LiveChatDatabase instance;

    private LiveChatDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Only the first call's context is used; later calls return the same helper whatever context
     * they pass.
     */
    public static synchronized LiveChatDatabase getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context when there is one, so the shared helper does not hold
            // an activity.
            instance = new LiveChatDatabase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SHOW_FEEDBACK defaults to 1, matching SalesIQChat's default of true. UNREAD_COUNT and
        // VISITID are columns that SalesIQChat neither reads nor writes.
        db.execSQL("CREATE TABLE SIQ_CONVERSATIONS (_id INTEGER PRIMARY KEY AUTOINCREMENT, CHATID TEXT UNIQUE, VISITORID TEXT, VISITID TEXT, QUESTION TEXT, STATUS INTEGER, ATTENDER TEXT, ATTENDER_ID TEXT, ATTENDER_IMGKEY TEXT, DEPTID TEXT, DEPTNAME TEXT, TIME INTEGER, DRAFT TEXT, LASTMSGINFO TEXT, UNREAD_COUNT INTEGER DEFAULT 0, IS_BOT_ATTENDER INTEGER DEFAULT 0, SHOW_FEEDBACK INTEGER DEFAULT 1, SHOW_CONTINUE_CHAT INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE SIQ_MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, CHATID TEXT, SENDER TEXT, DNAME TEXT, MSGID TEXT, STIME INTEGER, CTIME INTEGER, TYPE INTEGER, STATUS INTEGER, TEXT TEXT, IS_BOT INTEGER DEFAULT 0, RESPONDED_VALUE TEXT, META TEXT, MSGMETA TEXT)");
        db.execSQL("CREATE TABLE SIQ_PUSHNOTIFICATIONS (_id INTEGER PRIMARY KEY AUTOINCREMENT, CHATID TEXT, SENDER TEXT, DNAME TEXT, TYPE INTEGER, TITLE TEXT, IMAGE TEXT, TEXT TEXT, MSGID TEXT, INFO TEXT, TIME INTEGER)");
        // LAST_SEARCH_TIME, LAST_VIEWED_TIME and RATED_TYPE default to 0, so an article inserted
        // without them reads as never searched, viewed or rated.
        db.execSQL("CREATE TABLE SIQ_ARTICLES (_id INTEGER PRIMARY KEY AUTOINCREMENT, ARTICLE_ID TEXT UNIQUE, ARTICLE_INFO TEXT, CATEGORY_ID TEXT, CATEGORY_NAME TEXT, USAGE_COUNT INTEGER, LIKES INTEGER, DISLIKES INTEGER, VISITORS_VIEWED INTEGER, DEPT_ID TEXT, CTIME INTEGER, MTIME INTEGER, ARTICLE_MESSAGE TEXT, LAST_SEARCH_TIME INTEGER DEFAULT 0, LAST_VIEWED_TIME INTEGER DEFAULT 0, RATED_TYPE INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE SIQ_ARTICLE_DEPTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, DEPT_ID TEXT UNIQUE, DEPT_NAME TEXT, COUNT INTEGER)");
        // LAST_SYNC_TIME is TEXT, matching the string that syncArticlesClientCrc stores.
        db.execSQL("CREATE TABLE SIQ_ARTICLES_SYNC (_id INTEGER PRIMARY KEY AUTOINCREMENT, DEPT_ID TEXT UNIQUE, LAST_SYNC_TIME TEXT, CLIENT_CRC TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
