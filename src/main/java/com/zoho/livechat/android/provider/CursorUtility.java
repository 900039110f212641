/*
 * Wraps the database behind LiveChatDatabase as an enum singleton and reaches it through the
 * application that ZohoLiveChat's application manager holds. Deletes and the insert and sync
 * methods notify observers; update, the two query methods, syncArticlesClientCrc and
 * updateRecentArticleSearch notify no one. Existing rows are replaced in two ways:
 * insertWithOnConflict with REPLACE for conversations, departments and sync state, and
 * update-then-insert for messages and articles, which keeps any column the new values leave out.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.wms.common.HttpDataWraper;

/**
 * Reads and writes the chat's tables (ZohoLDContract). Writes go straight to the database and
 * then tell the content resolver's observers of the table's URI.
 */
public enum CursorUtility {
    INSTANCE;

    /**
     * Called afresh by every method, so the application manager must exist before the first read
     * or write. SQLiteOpenHelper keeps the opened database and returns it on later calls.
     */
    private SQLiteDatabase db() {
        Context context = ZohoLiveChat.getApplicationManager().getApplication();
        return LiveChatDatabase.getInstance(context).getWritableDatabase();
    }

    private static void changed(ContentResolver resolver, Uri uri) {
        // A null resolver skips only the notification; the write has already happened.
        if (resolver != null) {
            resolver.notifyChange(uri, null);
        }
    }

    public int delete(ContentResolver resolver, Uri uri, String where, String[] args) {
        // The table is the one ZohoLDContract.tableOf gives for the URI, and the same URI is
        // notified; the result is the count of deleted rows.
        int count = db().delete(ZohoLDContract.tableOf(uri), where, args);
        changed(resolver, uri);
        return count;
    }

    public Cursor executeQuery(String table, String[] columns, String selection, String[] args, String groupBy, String having, String orderBy, String limit) {
        // The caller owns the returned cursor and must close it.
        return db().query(table, columns, selection, args, groupBy, having, orderBy, limit);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        // Returns the count of changed rows and notifies no observer.
        return db().update(table, values, where, args);
    }

    public Cursor executeRawQuery(String query) {
        // The text runs as given, with no bound arguments; the caller must close the cursor.
        return db().rawQuery(query, null);
    }

    private static ContentValues values(SalesIQMessage message) {
        ContentValues values = new ContentValues();
        values.put("CHATID", message.getChid());
        values.put("SENDER", message.getSender());
        values.put("DNAME", message.getDname());
        values.put("MSGID", message.getMsgid());
        values.put("STIME", message.getStime());
        values.put("CTIME", message.getCtime());
        values.put("TYPE", message.getMtype());
        values.put("STATUS", message.getStatus());
        values.put("TEXT", message.getText());
        values.put("IS_BOT", message.isBot() ? 1 : 0);
        // The three optional columns are left out when null, so an update keeps their stored
        // values and an insert leaves them NULL.
        if (message.getRespondedValue() != null) {
            values.put("RESPONDED_VALUE", HttpDataWraper.getString(message.getRespondedValue()));
        }
        if (message.getAttachmentInfo() != null) {
            values.put("META", message.getAttachmentInfo().toString());
        }
        if (message.getMetaInfo() != null) {
            values.put("MSGMETA", message.getMetaInfo().toString());
        }
        return values;
    }

    public void insertMessage(ContentResolver resolver, SalesIQMessage message) {
        db().insert(ZohoLDContract.ChatMessage.TABLE, null, values(message));
        changed(resolver, ZohoLDContract.ChatMessage.contenturi);
    }

    /** Stores the message, in place of the stored one with the same chat and message id if any. */
    public void syncMessage(ContentResolver resolver, SalesIQMessage message) {
        ContentValues values = values(message);
        // Chat and message ids are bound as strings, and a null id becomes the text "null". If a
        // row with chat "c1" and message "m1" exists, update returns 1 and no insert follows.
        int updated = db().update(ZohoLDContract.ChatMessage.TABLE, values, "CHATID=? AND MSGID=?", new String[]{String.valueOf(message.getChid()), String.valueOf(message.getMsgid())});
        // Zero means no row has this chat and message pair, so a new row is inserted.
        if (updated == 0) {
            db().insert(ZohoLDContract.ChatMessage.TABLE, null, values);
        }
        changed(resolver, ZohoLDContract.ChatMessage.contenturi);
    }

    /** Stores the conversation, in place of the stored one with its chat id if any. */
    public void syncConversation(ContentResolver resolver, SalesIQChat chat) {
        // On a unique-key clash, SQLite's REPLACE deletes the old row and inserts this one. Any
        // column that toContentValues does not write then falls back to its default and does not
        // keep its old value.
        db().insertWithOnConflict(ZohoLDContract.ChatConversation.TABLE, null, chat.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        changed(resolver, ZohoLDContract.ChatConversation.contenturi);
    }

    /**
     * The type is stored as type.value(), not as the enum's name.
     */
    public void insertPushNotification(ContentResolver resolver, String chid, String sender, String dname, ZohoLDContract.NOTTYPE type, String title, String image, String text, String msgid, String info, long time) {
        ContentValues values = new ContentValues();
        values.put("CHATID", chid);
        values.put("SENDER", sender);
        values.put("DNAME", dname);
        values.put("TYPE", type.value());
        values.put("TITLE", title);
        values.put("IMAGE", image);
        values.put("TEXT", text);
        values.put("MSGID", msgid);
        values.put("INFO", info);
        values.put("TIME", time);
        db().insert(ZohoLDContract.PushNotification.TABLE, null, values);
        changed(resolver, ZohoLDContract.PushNotification.contenturi);
    }

    public void syncArticleDepartments(ContentResolver resolver, SalesIQArticleDepartments department) {
        db().insertWithOnConflict(ZohoLDContract.ArticleDepts.TABLE, null, department.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        changed(resolver, ZohoLDContract.ArticleDepts.contenturi);
    }

    /** Stores the article, keeping what the visitor did with it (viewed, searched, rated). */
    public void syncArticles(ContentResolver resolver, SalesIQArticle article) {
        ContentValues values = article.toContentValues();
        // Updating first, and not replacing, leaves every column absent from the article's values
        // as stored. Zero updated rows means the id is new, so the row is inserted.
        int updated = db().update(ZohoLDContract.Articles.TABLE, values, "ARTICLE_ID=?", new String[]{article.getId()});
        if (updated == 0) {
            db().insert(ZohoLDContract.Articles.TABLE, null, values);
        }
        changed(resolver, ZohoLDContract.Articles.contenturi);
    }

    public void syncArticlesClientCrc(String deptId, String syncTime, String crc) {
        ContentValues values = new ContentValues();
        values.put("DEPT_ID", deptId);
        values.put("LAST_SYNC_TIME", syncTime);
        values.put("CLIENT_CRC", crc);
        // Replaces the department's sync row without notifying any observer.
        db().insertWithOnConflict(ZohoLDContract.ArticlesSync.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Marks the article as searched for now. */
    public void updateRecentArticleSearch(String articleId) {
        ContentValues values = new ContentValues();
        // Stores wall-clock milliseconds. An id that matches no row changes nothing, and no
        // observer is notified.
        values.put("LAST_SEARCH_TIME", System.currentTimeMillis());
        db().update(ZohoLDContract.Articles.TABLE, values, "ARTICLE_ID=?", new String[]{articleId});
    }
}
