/*
 * Exposes one SQLite database to content-resolver clients. A static UriMatcher turns each URI into
 * a code, and getTableName turns that code into the table that query, insert, update, delete and
 * bulkInsert act on. The helper is created in onCreate, and every other method needs it to exist
 * first. Inserts into the transactions table trigger a sync, while update, delete and the
 * delete-and-bulk-insert call notify observers of the URI. call() runs batch operations chosen by
 * the companion's string keys, each inside one database transaction.
 */
package com.zoho.campaigns.data.local

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.zoho.campaigns.data.sync.SyncUtils
import com.zoho.campaigns.util.DebugUtil

class CampaignContentProvider : ContentProvider() {
    /**
     * Assigned only in onCreate; any provider method that runs before that fails on this lateinit
     * property.
     */
    private lateinit var sqLiteHelper: SQLiteHelper

    override fun onCreate(): Boolean {
        // Returning true tells the framework the provider loaded; the name and version constants
        // from the companion choose the database file and schema version.
        sqLiteHelper = SQLiteHelper(context, DATABASE_NAME, null, DATABASE_VERSION)
        return true
    }

    /*
     * For ContentProvider Query()
     *
     * For InnerJoin uri the selection is used as the FROM clause (tables and joins),
     * selectionArgs are bound to its placeholders.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        DebugUtil.logD(uri.toString());
        var cursor: Cursor? = null
        // The inner-join URI is tested by equality before getTableName, because getTableName has
        // no branch for INNER_JOIN and would throw. The selection becomes the whole FROM clause,
        // for example "campaigns INNER JOIN folders ON ..." gives "SELECT * FROM campaigns INNER
        // JOIN folders ON ...". Projection and sortOrder are ignored on this path.
        if (uri == InnerJoin.CONTENT_URI) {
            val query = "SELECT * FROM $selection"
            return sqLiteHelper.readableDatabase.rawQuery(query, selectionArgs)
        }
        // Throws IllegalArgumentException for any URI the matcher does not know.
        val tableName = getTableName(uri)
        // Queries on the transactions table are not run, so the caller gets a null cursor.
        if (tableName != TransactionEntry.TABLE_NAME) {
            cursor = sqLiteHelper.readableDatabase.query(tableName, projection, selection, selectionArgs, null, null, sortOrder)
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val tableName = getTableName(uri)
        var returnUri: Uri? = null
        DebugUtil.logD("INSERTING "+uri);
        // SQLiteDatabase.insert returns -1 when the row is not written, so only a positive id
        // counts as success below.
        val id = sqLiteHelper.writableDatabase.insert(tableName, null, values)
        DebugUtil.logD("INSERTING "+id);
        if (id > 0) {
            // For id 7 the result is the table URI with "/7" appended. That URI no longer matches
            // any pattern, so passing it back to this provider throws in getTableName.
            returnUri = ContentUris.withAppendedId(uri, id)
            // Only a successful insert into transactions starts a sync. Unlike update and delete,
            // insert sends no change notification.
            if (tableName == TransactionEntry.TABLE_NAME) {
                //Sync transaction when insert into transaction table
                SyncUtils.triggerSync()
            }
        }
        return returnUri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val tableName = getTableName(uri)
        var updatedRowsCount = 0
        DebugUtil.logD("UPDATING "+uri);
        updatedRowsCount = sqLiteHelper.writableDatabase.update(tableName, values, selection, selectionArgs)
        // Observers are told only when at least one row changed. The false flag asks for no
        // network sync.
        if (updatedRowsCount != 0 && context != null) {
            context!!.contentResolver.notifyChange(uri, null, false)
        }
        DebugUtil.logD("UPDATING "+updatedRowsCount);
        return updatedRowsCount
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val tableName = getTableName(uri)
        var deletedRows = 0
        // A null selection becomes "1". That matches every row and makes SQLite report how many it
        // removed, so observers are still notified when a whole table is cleared.
        val where = selection ?: "1"
        deletedRows = sqLiteHelper.writableDatabase.delete(tableName, where, selectionArgs)
        if (deletedRows != 0 && context != null) {
            context!!.contentResolver.notifyChange(uri, null, false)
        }
        return deletedRows
    }

    override fun getType(uri: Uri): String? {

        // Only codes listed below have a MIME type. Matched codes without a branch, such as
        // FOLDER_LIST or USERS, reach else and throw, although getTableName accepts them.
        val match = uriMatcher.match(uri)

        when (match) {
            CAMPAIGN_LIST -> return "vnd.android.cursor.dir/com.zoho.campaigns/campaigns"
            MAILING_LIST -> return MailingListEntry.CONTENT_TYPE
            SUBSCRIBER_LIST -> return SubscriberListEntry.CONTENT_TYPE
            CAMPAIGN_MAILING_LIST_MAP -> return "vnd.android.cursor.dir/com.zoho.campaigns/campaign_recipient_mapping"
            CAMPAIGN_DETAIL -> return CampaignDetailEntry.CONTENT_TYPE
            TRANSACTION -> return TransactionEntry.CONTENT_TYPE
            CAMPAIGN_RECIPIENTS -> return CampaignRecipientsEntry.CONTENT_TYPE
            CAMPAIGN_SURVEY_RECIPIENTS -> return CampaignSurveyRecipientsEntry.CONTENT_TYPE
            OPENS_BY_LOCATION -> return OpensByLocationEntry.CONTENT_TYPE
            MERGE_TAGS -> return MergeTagEntry.CONTENT_TYPE
            SEGMENTS -> return SegmentListEntry.CONTENT_TYPE
            ROLE_LIST -> return RoleListEntry.CONTENT_TYPE
            PRIVILEGE_LIST -> return PrivilegeListEntry.CONTENT_TYPE
            TOPICS -> return TopicEntry.CONTENT_TYPE
            PERMISSIONS -> return PermissionsEntry.CONTENT_TYPE
            else -> throw IllegalArgumentException("no such uri configured in UriMatcher")


        }

    }

    /**
     * All inserts share one transaction. The return value counts only rows whose insert did not
     * return -1: ids [5, -1, 6] give 2. No sync and no change notification are sent, even for
     * transactions.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        val db = sqLiteHelper.writableDatabase
        val tableName = getTableName(uri)
        db.beginTransaction()
        try {
            val insertedRows = ArrayList<Long>(values.size)
            for (v in values) {
                val id = db.insert(tableName, null, v)
                insertedRows.add(id)
            }
            val convertedInsertedRows: MutableList<Int> = java.util.ArrayList()
            for (o in insertedRows) {
                if (o.toInt() != -1) {
                    convertedInsertedRows.add(o.toInt())
                }
            }
            // Marking success before returning lets the finally block commit. An exception
            // escaping the loop skips this, so endTransaction rolls back every insert.
            db.setTransactionSuccessful()
            return convertedInsertedRows.size
        } finally {
            db.endTransaction()
        }
    }

    /*
    *  Handles batch delete, consecutive delete and bulk insert, and clearing all tables.
    * */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {

        // An unrecognised method matches no branch and falls through to return null without
        // touching the database.
        when (method) {

            CALL_DELETE_IN -> {
                // Extras must carry the target URI under CALL_URI, or a NullPointerException is
                // thrown.
                val contentUri = extras?.getParcelable<Uri>(CALL_URI) ?: throw NullPointerException("uri cannot be null")
                val whereClause = extras!!.getString(DELETE_WHERE_CLAUSE, null)
                // Each string in the series is bound as the only argument of the where clause, so
                // that clause must hold exactly one "?". "id = ?" with ["4", "9"] runs two
                // deletes. Without a series nothing is deleted, and this branch sends no
                // notification.
                val records = extras.getStringArrayList(DELETE_RECORD_SERIES)
                val tableName = getTableName(contentUri!!)

                if (records != null) {
                    val sqLiteDatabase = sqLiteHelper.writableDatabase
                    // One transaction covers the whole series, so an exception part way undoes the
                    // deletes already run.
                    sqLiteDatabase.beginTransaction()
                    try {
                        for (key in records) {
                            sqLiteDatabase.delete(tableName, whereClause, arrayOf(key))
                        }
                        sqLiteDatabase.setTransactionSuccessful()
                    } finally {
                        sqLiteDatabase.endTransaction()
                    }
                }
            }

            CALL_DELETE_AND_BULK_INSERT -> {

                val contentUri = extras?.getParcelable<Uri>(CALL_URI) ?: throw NullPointerException("uri cannot be null")
                // The array's items are cast to ContentValues in deleteAndBulkInsert, so any other
                // parcelable type fails there.
                val contentValueArray = extras?.getParcelableArray(CONTENT_VALUES_ARRAY)
                        ?: throw NullPointerException("content values cannot be null")
                val whereClause = extras?.getString(DELETE_WHERE_CLAUSE, null)
                // Arguments are read only when a where clause is given; with no clause, every row
                // of the table is deleted before the inserts.
                val whereArgs = if (whereClause != null) extras?.getStringArray(DELETE_WHERE_ARGS) else null

                deleteAndBulkInsert(getTableName(contentUri), whereClause, whereArgs, contentValueArray)
                // Notification follows the committed delete and inserts, so observers re-read the
                // replaced rows once.
                if (context != null) {
                    context!!.contentResolver.notifyChange(contentUri, null, false)
                }
            }

            // Every table listed in sqlite_master is emptied, but the tables themselves are kept,
            // all inside one transaction.
            DELETE_ALL_TABLE_CONTENT -> {
                val sqLiteDatabase = sqLiteHelper.writableDatabase
                sqLiteDatabase.beginTransaction()
                val tablesCursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
                if (tablesCursor!=null){
                    tablesCursor.use {
                        while (tablesCursor.moveToNext()) {
                            val tableName = tablesCursor.getString(0);
                            DebugUtil.logD(tableName);

                            //campaigns and mailing-list tables are cleared after all other tables
                            if (tableName!="campaigns" && tableName!= MailingListEntry.TABLE_NAME){
                                sqLiteDatabase.delete(tablesCursor.getString(0), null, null)
                            }
                        }
                        // These two run once the loop finishes, inside the cursor's use block. If
                        // rawQuery returned null, neither table is cleared.
                        sqLiteDatabase.delete("campaigns",null,null)
                        sqLiteDatabase.delete(MailingListEntry.TABLE_NAME,null,null)
                    }
                }
                // Success is marked and the transaction ended here, committing all the deletes
                // together.
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
            }

        }

        // No branch builds a result Bundle, so callers learn nothing about how many rows changed.
        return null
    }

    /**
     * The delete and all the inserts share one transaction, so an exception in either undoes both.
     * Insert results are ignored, and a row that returns -1 does not roll anything back.
     */
    private fun deleteAndBulkInsert(tableName: String, whereClause: String?, whereArgs: Array<String>?, cvArray: Array<out Any?>) {
        val db = sqLiteHelper.writableDatabase
        db.beginTransaction()
        try {
            db.delete(tableName, whereClause, whereArgs)
            for (cv in cvArray) {
                // A non-ContentValues item throws ClassCastException before
                // setTransactionSuccessful, so the finally block rolls back the delete as well.
                db.insert(tableName, null, cv as ContentValues)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Holds the matcher codes, the database identity and the Bundle keys that callers of call()
     * must use.
     */
    companion object {
        // Database Name
        const val DATABASE_NAME = "campaignsdb.db"

        // Database Version
        const val DATABASE_VERSION = 9

        // UriMatcher codes for the uris
        private const val CAMPAIGN_LIST = 2

        private const val MAILING_LIST = 3

        private const val SUBSCRIBER_LIST = 4

        private const val SEGMENTS = 7

        private const val CAMPAIGN_DETAIL = 12

        private const val OPENS_BY_TIME = 37

        private const val CAMPAIGN_REPORT_AND_REACH = 24

        private const val CAMPAIGN_RECIPIENTS = 14

        private const val CAMPAIGN_SURVEY_RECIPIENTS = 15

        private const val OPENS_BY_LOCATION = 16

        private const val MERGE_TAGS = 17

        private const val CAMPAIGN_MAILING_LIST_MAP = 19

        private const val TRANSACTION = 20

        private const val GLOBAL_SUBSCRIBERS = 21

        private const val FOLDER_LIST = 22

        private const val USER_AGENT_STATS = 23

        private const val CAMPAIGN_ACTIVITY = 25

        private const val CONTACT_ACTIVITY = 26

        private const val ZOHO_SURVEY_INFO = 27

        private const val ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY = 28

        private const val COUPON_INFO = 29

        private const val SHOPIFY_INFO = 30

        private const val EVENTBRITE_INFO = 31

        private const val RSS_INFO = 32

        /**
         * Registered so that a match succeeds, but query handles this URI by equality instead.
         * Insert, update and delete on it throw in getTableName.
         */
        private const val INNER_JOIN = 33

        private const val MAILING_LIST_DETAIL = 34

        private const val AB_SPLIT_DETAIL = 35

        private const val USERS = 36

        private const val ROLE_LIST = 38

        private const val PRIVILEGE_LIST = 39

        private const val TOPICS = 40

        private const val PERMISSIONS = 41

        /**
         * Bundle key under which call() expects the target Uri parcelable.
         */
        const val CALL_URI = "uri"
        const val CALL_DELETE_IN = "call_delete_in"
        const val CALL_DELETE_AND_BULK_INSERT = "call_delete_and_bulk_insert"
        /**
         * Key for the where clause string shared by both delete-based call() methods.
         */
        const val DELETE_WHERE_CLAUSE = "delete_where_clause"
        /**
         * Key for the string list whose items are bound one at a time to the where clause in
         * CALL_DELETE_IN.
         */
        const val DELETE_RECORD_SERIES = "delete_record_series"

        const val DELETE_ALL_TABLE_CONTENT = "delete_all_table_content"

        /**
         * Key for where arguments, read only when DELETE_WHERE_CLAUSE is also present.
         */
        const val DELETE_WHERE_ARGS = "delete_where_args"
        const val CONTENT_VALUES_ARRAY = "content_values_array"
        /**
         * Built once when the companion loads and shared by getType and getTableName.
         */
        val uriMatcher = buildUriMatcher()


        /**
         * Every path is exact, with no "#" or "*" wildcard, so only the bare table URI under
         * authority "com.zoho.campaigns" matches. Any URI with an extra segment gets NO_MATCH.
         */
        private fun buildUriMatcher(): UriMatcher {
            val mUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            mUriMatcher.addURI("com.zoho.campaigns", "campaigns", CAMPAIGN_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "mailing_lists", MAILING_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "subscriberslisttable", SUBSCRIBER_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "segments", SEGMENTS)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_detail", CAMPAIGN_DETAIL)
            mUriMatcher.addURI("com.zoho.campaigns", "opens_by_time", OPENS_BY_TIME)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_report_and_reach", CAMPAIGN_REPORT_AND_REACH)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_recipients", CAMPAIGN_RECIPIENTS)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_survey_recipients", CAMPAIGN_SURVEY_RECIPIENTS)
            mUriMatcher.addURI("com.zoho.campaigns", "opens_by_location", OPENS_BY_LOCATION)
            mUriMatcher.addURI("com.zoho.campaigns", "merge_tags", MERGE_TAGS)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_recipient_mapping", CAMPAIGN_MAILING_LIST_MAP)
            mUriMatcher.addURI("com.zoho.campaigns", "transactions", TRANSACTION)
            mUriMatcher.addURI("com.zoho.campaigns", "globalsubscriberstable", GLOBAL_SUBSCRIBERS)
            mUriMatcher.addURI("com.zoho.campaigns", "folders", FOLDER_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "user_agent_stats", USER_AGENT_STATS)
            mUriMatcher.addURI("com.zoho.campaigns", "campaign_activity", CAMPAIGN_ACTIVITY)
            mUriMatcher.addURI("com.zoho.campaigns", "contact_activity", CONTACT_ACTIVITY)
            mUriMatcher.addURI("com.zoho.campaigns", "zoho_survey_info", ZOHO_SURVEY_INFO)
            mUriMatcher.addURI("com.zoho.campaigns", "zoho_forms_zoho_meeting_survey_monkey", ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY)
            mUriMatcher.addURI("com.zoho.campaigns", "coupon_info", COUPON_INFO)
            mUriMatcher.addURI("com.zoho.campaigns", "shopify_info", SHOPIFY_INFO)
            mUriMatcher.addURI("com.zoho.campaigns", "eventbrite_info", EVENTBRITE_INFO)
            mUriMatcher.addURI("com.zoho.campaigns", "rss_info", RSS_INFO)
            mUriMatcher.addURI("com.zoho.campaigns", "inner_join", INNER_JOIN)
            mUriMatcher.addURI("com.zoho.campaigns", "mailing_list_detail", MAILING_LIST_DETAIL)
            mUriMatcher.addURI("com.zoho.campaigns", "ab_split_detail", AB_SPLIT_DETAIL)
            mUriMatcher.addURI("com.zoho.campaigns", "users", USERS)
            mUriMatcher.addURI("com.zoho.campaigns", "roles", ROLE_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "privileges", PRIVILEGE_LIST)
            mUriMatcher.addURI("com.zoho.campaigns", "topic", TOPICS)
            mUriMatcher.addURI("com.zoho.campaigns", "permissions", PERMISSIONS)

            return mUriMatcher
        }

        /**
         * Maps each matched code to a table name, mixing literals and Entry constants. A literal
         * here must match the real table name; "campaigns" is also hard-coded in the clear-all
         * branch of call().
         */
        private fun getTableName(uri: Uri): String {
            val tableName: String
            when (uriMatcher.match(uri)) {
                CAMPAIGN_LIST -> tableName = "campaigns"
                MAILING_LIST -> tableName = MailingListEntry.TABLE_NAME
                SUBSCRIBER_LIST -> tableName = SubscriberListEntry.TABLE_NAME
                SEGMENTS -> tableName = "segments"
                CAMPAIGN_DETAIL -> tableName = "campaign_detail"
                OPENS_BY_TIME -> tableName = "opens_by_time"
                CAMPAIGN_REPORT_AND_REACH -> tableName = "campaign_report_and_reach"
                CAMPAIGN_RECIPIENTS -> tableName = CampaignRecipientsEntry.TABLE_NAME
                CAMPAIGN_SURVEY_RECIPIENTS -> tableName = CampaignSurveyRecipientsEntry.TABLE_NAME
                OPENS_BY_LOCATION -> tableName = OpensByLocationEntry.TABLE_NAME
                MERGE_TAGS -> tableName = MergeTagEntry.TABLE_NAME
                CAMPAIGN_MAILING_LIST_MAP -> tableName = CampaignMailingListMapEntry.TABLE_NAME
                TRANSACTION -> tableName = TransactionEntry.TABLE_NAME
                GLOBAL_SUBSCRIBERS -> tableName = GlobalSubscriberListEntry.TABLE_NAME
                FOLDER_LIST -> tableName = "folders"
                USER_AGENT_STATS -> tableName = "user_agent_stats"
                CAMPAIGN_ACTIVITY -> tableName = "campaign_activity"
                CONTACT_ACTIVITY -> tableName = "contact_activity"
                ZOHO_SURVEY_INFO -> tableName = "zoho_survey_info"
                ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY -> tableName = "zoho_forms_zoho_meeting_survey_monkey"
                COUPON_INFO -> tableName = "coupon_info"
                SHOPIFY_INFO -> tableName = "shopify_info"
                EVENTBRITE_INFO -> tableName = "eventbrite_info"
                RSS_INFO -> tableName = "rss_info"
                MAILING_LIST_DETAIL -> tableName = MailingListDetailEntry.TABLE_NAME
                AB_SPLIT_DETAIL -> tableName = "ab_split_detail"
                USERS -> tableName = "users"
                ROLE_LIST -> tableName = "roles"
                PRIVILEGE_LIST -> tableName = "privileges"
                TOPICS -> tableName = "topic"
                PERMISSIONS -> tableName = "permissions"
                else -> throw IllegalArgumentException(" no such uri configured in UriMatcher")


            }
            return tableName


        }
    }

}
