/*
 * Creates and migrates the app's local SQLite schema through an SQLiteOpenHelper subclass whose
 * hooks run SQL strings kept in nested, companion-only holder classes. A new database gets every
 * CREATE statement in DatabaseV1.QUERIES_FOR_EXECUTION. An existing one is moved one version at a
 * time from its stored version toward the requested one, and each step runs one holder's statement
 * array or drops and rebuilds tables. DatabaseV1 is both the full current schema and the source of
 * single-table statements that onUpgrade and the later holders reuse. Foreign key enforcement is
 * switched on in onConfigure and onOpen, and the schema's cascading foreign keys depend on it.
 */
package com.zoho.campaigns.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.zoho.campaigns.util.DebugUtil

/**
 * Subclass of SQLiteOpenHelper. The framework compares the version stored in the database file
 * with databaseVersion. It calls onCreate when the file has no schema yet and onUpgrade(stored,
 * databaseVersion) when the stored number is lower. The context is kept as a property as well as
 * being passed to the superclass, while databaseName and cursorFactory are only passed through; a
 * null factory means default cursors.
 */
internal class SQLiteHelper
/**
 * Constructor
 *
 * @param context A reference to the current context
 */
(val context: Context?, databaseName: String, cursorFactory: SQLiteDatabase.CursorFactory?,
 databaseVersion: Int) : SQLiteOpenHelper(context, databaseName, cursorFactory, databaseVersion) {

    /**
     * Called when database is open.
     *
     * @param db The database.
     */
    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        // SQLite starts each connection with foreign key enforcement off. Without this call, the
        // ON DELETE and ON UPDATE CASCADE clauses in the schema would never remove or re-key child
        // rows. The guard skips the call when db is null or the file was opened only for reading.
        if (db != null && !db.isReadOnly) {
            db.setForeignKeyConstraintsEnabled(true)
        }
    }


    /**
     * Called when database is configured.
     *
     * @param db The database.
     */
    override fun onConfigure(db: SQLiteDatabase?) {
        super.onConfigure(db)
        // The framework calls onConfigure before onCreate, onUpgrade and onOpen, so enabling
        // foreign keys here means cascades already apply while tables are created or migrated. The
        // same guarded call is repeated in onOpen.
        if (db != null && !db.isReadOnly) {
            db.setForeignKeyConstraintsEnabled(true)
        }
    }


    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables should happen.
     *
     * @param db The database.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        // Runs every statement of the full current schema in array order. All of them are CREATE
        // TABLE IF NOT EXISTS, so a table that already exists is left untouched. Each query is
        // logged before it executes, so when one throws, the last logged statement is the one that
        // failed. With a null db the safe calls execute nothing, but the logging still happens.
        val queriesForExecution = DatabaseV1.QUERIES_FOR_EXECUTION
        for (query in queriesForExecution) {
            DebugUtil.logD(query)
            db?.execSQL(query)
        }
    }

    /**
     * Called when the database needs to be upgraded. The implementation should
     * use this method to drop tables, add tables, or do anything else it needs to
     * upgrade to the new schema version.
     *
     * <p>This method executes within a transaction. If an exception is thrown, all changes
     * will automatically be rolled back.</p>
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

        // Logs both versions, so the log shows which steps the loop below will take.
        DebugUtil.logD("SQLiteHelper#onUpgrade called; oldVersion => $oldVersion; newVersion => $newVersion")


        // Extra branch for exactly 3 → 4. The step loop has no case for 3, so this is the only
        // place a 3 → 4 upgrade runs anything; it replays the DatabaseV1dot1 statements. Any other
        // pair skips it. For example, 3 → 6 runs only steps 4 and 5 of the loop.
        if (oldVersion == 3 && newVersion == 4) {
            for (query in DatabaseV1dot1.QUERIES_FOR_EXECUTION) {
                db?.execSQL(query)
            }
        }

        // Runs one step per stored version, from oldVersion up to newVersion - 1, and each case
        // moves version i to i + 1. Example: oldVersion 5 and newVersion 9 give i = 5, 6, 7, 8,
        // which run DatabaseV1dot3, the drop-and-rebuild, the campaign_detail rebuild and
        // DatabaseV2dot0dot17, in that order. The framework wraps onUpgrade in one transaction, so
        // a statement that throws at any step rolls back every step.
        for (i in oldVersion until newVersion) {
            // There is no else branch, so i = 3 and any i above 8 change nothing. A version number
            // beyond 9 has no effect here unless a matching case exists.
            when (i) {

                // Step 1 → 2 creates the merge-tag table and the campaign/mailing-list map, then
                // adds schedule_time, isTimeWarp, campaignaction and is_advance to
                // campaign_detail. SQLite rejects ALTER TABLE ADD COLUMN for a column that already
                // exists, so this step expects a campaign_detail without those columns.
                1 -> {
                    for (query in DatabaseV1dot1.QUERIES_FOR_EXECUTION) {
                        db?.execSQL(query)
                    }
                }
                // Step 2 → 3 adds schedule_date and schedule_time_zone to campaign_detail.
                2 -> {
                    for (query in DatabaseV1dot2.QUERIES_FOR_EXECUTION) {
                        db?.execSQL(query)
                    }
                }
                // Step 4 → 5 creates the global subscribers table and adds the time-in-millis
                // column to the mailing list table.
                4 -> for (query in DatabaseV1dot2dot3.QUERIES_FOR_EXECUTION) {
                    db?.execSQL(query)
                }
                // Step 5 → 6 creates the transaction table, then drops and recreates the
                // subscriber list (see DatabaseV1dot3), so subscriber rows stored before this step
                // are not kept.
                5 -> {
                    for (query in DatabaseV1dot3.QUERIES_FOR_EXECUTION) {
                        db?.execSQL(query)
                    }
                }
                // Step 6 → 7 drops each table named in
                // DatabaseContract.OLD_TABLE_NAMES_UPTO_1_3_5, then replays the whole current
                // schema. Every V1 statement uses IF NOT EXISTS, so each dropped table comes back
                // empty with today's columns. Tables outside that list keep their rows and their
                // existing columns, even where the current definition differs.
                6 -> {
                    for (tableName in DatabaseContract.OLD_TABLE_NAMES_UPTO_1_3_5) {
                        // IF EXISTS lets the step pass over a listed name this database never had,
                        // instead of throwing and rolling back the whole upgrade.
                        val dropTableQuery = "DROP TABLE IF EXISTS $tableName;"
                        DebugUtil.logD(dropTableQuery)
                        db?.execSQL(dropTableQuery)
                    }
                    for (query in DatabaseV1.QUERIES_FOR_EXECUTION) {
                        DebugUtil.logD(query)
                        db?.execSQL(query)
                    }
                }
                // Step 7 → 8 drops campaign_detail and creates it again from the current
                // TABLE_CAMPAIGN_DETAIL, discarding its rows. The drop in DatabaseV2dot0dot5 has
                // no IF EXISTS, so campaign_detail has to exist when this step starts.
                7 -> {
                    for (query in DatabaseV2dot0dot5.QUERIES_FOR_EXECUTION) {
                        db?.execSQL(query)
                    }
                    // Recreated here, after the holder's drop, with the columns, the cascading
                    // foreign key to campaigns and the one-row-per-campaign replace rule of the V1
                    // definition.
                    db?.execSQL(DatabaseV1.TABLE_CAMPAIGN_DETAIL)
                }
                // Step 8 → 9 drops roles and privileges and creates the permissions table in their
                // place.
                8 -> for (query in DatabaseV2dot0dot17.QUERIES_FOR_EXECUTION) {
                    db?.execSQL(query)
                }
            }
        }
    }

    // Holds the current schema as SQL strings in a companion object. It is nested rather than
    // inner, so onUpgrade and the other holders read its members without a helper instance.
    // Companion properties are initialised in declaration order, which is why
    // QUERIES_FOR_EXECUTION comes last: a non-const table string declared after it would still be
    // null when the array is built.
    internal class DatabaseV1 {

        companion object {

            /**
             * SQL fragment constants for column types, key clauses and cascade actions. The table
             * strings below write the same keywords out literally rather than concatenating these
             * constants.
             */
            const val CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS"

            const val FIELD_TEXT_NOT_NULL = "TEXT NOT NULL"

            const val FIELD_TEXT = "TEXT"

            const val FIELD_INTEGER = "INTEGER"

            const val FIELD_BOOLEAN = "BOOLEAN"

            const val FOREIGN_KEY = "FOREIGN KEY"

            const val ON_DELETE_CASCADE = "ON DELETE CASCADE"

            const val ON_UPDATE_CASCADE = "ON UPDATE CASCADE"

            const val PRIMARY_KEY = "PRIMARY KEY"

            /**
             * Parent of most campaign-scoped tables below, which point at campaign_key through
             * cascading foreign keys. is_hybrid is declared BOOLEAN, which SQLite stores with
             * numeric affinity, so the value comes back as a number.
             */
            private const val TABLE_CAMPAIGN_LIST = "CREATE TABLE IF NOT EXISTS campaigns (\n" +
                    "campaign_key TEXT NOT NULL PRIMARY KEY,\n" +
                    "campaign_name TEXT NOT NULL,\n" +
                    "campaign_status TEXT NOT NULL,\n" +
                    "campaign_created_time TEXT,\n" +
                    "campaign_sent_time TEXT,\n" +
                    "campaign_modified_time TEXT,\n" +
                    "campaign_updated_time TEXT,\n" +
                    "campaign_type TEXT NOT NULL,\n" +
                    "advanced_campaign_type TEXT,\n" +
                    "zuid TEXT,\n" +
                    "folderid TEXT,\n" +
                    "is_hybrid BOOLEAN,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            // note: UNIQUE ( campaign_key ) ON CONFLICT REPLACE is necessary to avoid unique constraint violation exceptions

            val TABLE_CAMPAIGN_DETAIL = "CREATE TABLE IF NOT EXISTS campaign_detail (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "is_ab_campaign BOOLEAN,\n" +
                    "a_campaign_preview TEXT,\n" +
                    "b_campaign_preview TEXT,\n" +
                    "a_content_type TEXT,\n" +
                    "b_content_type TEXT,\n" +
                    "a_campaign_subject TEXT,\n" +
                    "b_campaign_subject TEXT,\n" +
                    "a_sender_name TEXT,\n" +
                    "b_sender_name TEXT,\n" +
                    "a_email_from TEXT,\n" +
                    "b_email_from TEXT,\n" +
                    "a_reply_to TEXT,\n" +
                    "b_reply_to TEXT,\n" +
                    "is_advance TEXT,\n" +
                    "is_recipients_personalized BOOLEAN,\n" +
                    "is_google_analytics_configured BOOLEAN,\n" +
                    "encode_name TEXT,\n" +
                    "schedule_date TEXT,\n" +
                    "schedule_time TEXT,\n" +
                    "schedule_time_zone TEXT,\n" +
                    "sent_time_zone TEXT,\n" +
                    "updated_time_zone TEXT,\n" +
                    "isTimeWarp TEXT,\n" +
                    "campaignaction TEXT,\n" +
                    "pre_header TEXT,\n" +
                    "topic_name TEXT,\n" +
                    "topic_id TEXT,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Has no UNIQUE clause, so every insert adds a row and repeated inserts for the same
             * key and date accumulate. The rows are deleted with their campaign through the
             * cascading foreign key on key.
             */
            val TABLE_OPENS_BY_TIME = "CREATE TABLE IF NOT EXISTS opens_by_time (\n" +
                    "key TEXT NOT NULL,\n" +
                    "display_date TEXT,\n" +
                    "date_in_millis TEXT,\n" +
                    "opens_count INTEGER,\n" +
                    "FOREIGN KEY (key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")"

            /**
             * One survey summary row per campaign. The replace rule keeps only the latest insert
             * for each campaign_key, and an insert without name or preview fails the NOT NULL
             * check.
             */
            private const val TABLE_ZOHO_SURVEY_INFO = "CREATE TABLE IF NOT EXISTS zoho_survey_info (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "name TEXT NOT NULL,\n" +
                    "preview TEXT NOT NULL,\n" +
                    "campaign_completed_count INTEGER,\n" +
                    "campaign_started_count INTEGER,\n" +
                    "campaign_not_started_count INTEGER,\n" +
                    "facebook_completed_count INTEGER,\n" +
                    "facebook_started_count INTEGER,\n" +
                    "twitter_completed_count INTEGER,\n" +
                    "twitter_started_count INTEGER,\n" +
                    "linked_in_completed_count INTEGER,\n" +
                    "linked_in_started_count INTEGER,\n" +
                    "others_completed_count INTEGER,\n" +
                    "others_started_count INTEGER,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Same one-row-per-campaign shape as the survey table, holding only a required name
             * and preview.
             */
            private const val TABLE_ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY_INFO = "CREATE TABLE IF NOT EXISTS zoho_forms_zoho_meeting_survey_monkey (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "name TEXT NOT NULL,\n" +
                    "preview TEXT NOT NULL,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Per-campaign coupon summary. The prefix is required, the used and unused counts are
             * INTEGER, and the date format and expiry stay TEXT.
             */
            private const val TABLE_COUPON_INFO = "CREATE TABLE IF NOT EXISTS coupon_info (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "prefix TEXT NOT NULL,\n" +
                    "used_count INTEGER,\n" +
                    "un_used_count INTEGER,\n" +
                    "date_format TEXT,\n" +
                    "expiry TEXT,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Per-campaign sales totals stored in TEXT columns, so reads return strings that
             * callers must convert before doing arithmetic.
             */
            private const val TABLE_SHOPIFY_INFO = "CREATE TABLE IF NOT EXISTS shopify_info (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "total_sales TEXT,\n" +
                    "total_orders TEXT,\n" +
                    "total_quantity TEXT,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Event details per campaign. The event period is kept as two TEXT columns, from and
             * to, not as a time type.
             */
            private const val TABLE_EVENTBRITE_INFO = "CREATE TABLE IF NOT EXISTS eventbrite_info (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "event_title TEXT,\n" +
                    "event_url TEXT,\n" +
                    "event_description TEXT,\n" +
                    "event_venue TEXT,\n" +
                    "event_date_from TEXT,\n" +
                    "event_date_to TEXT,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * RSS sending settings per campaign, one row per campaign_key through the replace
             * rule. every_n is the only integer setting.
             */
            private const val TABLE_RSS_INFO = "CREATE TABLE IF NOT EXISTS rss_info (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "feed_url TEXT,\n" +
                    "time_zone TEXT,\n" +
                    "rss_basis TEXT,\n" +
                    "rss_time TEXT,\n" +
                    "every_n INTEGER,\n" +
                    "rss_days TEXT,\n" +
                    "is_advanced BOOLEAN,\n" +
                    "rss_when TEXT,\n" +
                    "rss_date TEXT,\n" +
                    "next_email TEXT,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * A/B test data keyed by the parent campaign. The two child keys are plain TEXT with
             * no foreign key, so deleting a child campaign leaves this row in place, while
             * deleting the parent removes it through the cascade.
             */
            private const val TABLE_AB_SPLIT_DETAIL = "CREATE TABLE IF NOT EXISTS ab_split_detail (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "a_child_campaign_key TEXT,\n" +
                    "b_child_campaign_key TEXT,\n" +
                    "split_percentage TEXT,\n" +
                    "a_percentage TEXT,\n" +
                    "b_percentage TEXT,\n" +
                    "remaining_percentage TEXT,\n" +
                    "test_duration TEXT,\n" +
                    "testing_with TEXT,\n" +
                    "winner_type TEXT,\n" +
                    "winner TEXT,\n" +
                    "tie_preference TEXT,\n" +
                    "testing_status TEXT,\n" +
                    "a_sent_time_gmt TEXT,\n" +
                    "b_sent_time_gmt TEXT,\n" +
                    "a_sent_count INTEGER,\n" +
                    "b_sent_count INTEGER,\n" +
                    "a_opens_count INTEGER,\n" +
                    "b_opens_count INTEGER,\n" +
                    "a_clicks_count INTEGER,\n" +
                    "b_clicks_count INTEGER,\n" +
                    "FOREIGN KEY (campaign_key) REFERENCES campaigns(campaign_key) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Folders keyed by folderid. campaigns.folderid refers to this table by value only,
             * with no foreign key, so deleting a folder does not touch campaigns.
             */
            val TABLE_FOLDER_LIST = "CREATE TABLE IF NOT EXISTS folders (\n" +
                    "folderid TEXT NOT NULL PRIMARY KEY,\n" +
                    "foldername TEXT NOT NULL,\n" +
                    "folderzuid TEXT NOT NULL,\n" +
                    "campaigncount INTEGER,\n" +
                    "mailinglistcount INTEGER,\n" +
                    "socialcount INTEGER,\n" +
                    "smscount INTEGER,\n" +
                    "UNIQUE ( folderid ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * One row per userzuid. SQLite treats NULLs as distinct under UNIQUE, so rows without
             * a userzuid are never replaced and can pile up.
             */
            val TABLE_USER_LIST = "CREATE TABLE IF NOT EXISTS users (\n" +
                    "username TEXT NOT NULL,\n" +
                    "useremailid TEXT NOT NULL,\n" +
                    "userrole TEXT NOT NULL,\n" +
                    "userstatus TEXT NOT NULL,\n" +
                    "userzuid INTEGER,\n" +
                    "UNIQUE ( userzuid ) ON CONFLICT REPLACE\n" +
                    ")"


            /**
             * Keyed by campaign_key like the campaign tables, but it has no foreign key, so
             * deleting a campaign leaves its report row in place. Every figure, including the
             * percentages, is stored as TEXT.
             */
            val TABLE_CAMPAIGN_REPORT_AND_REACH = "CREATE TABLE IF NOT EXISTS campaign_report_and_reach (\n" +
                    "campaign_key TEXT NOT NULL,\n" +
                    "sent_count TEXT,\n" +
                    "delivered_count TEXT,\n" +
                    "delivered_percentage TEXT,\n" +
                    "bounce_count TEXT,\n" +
                    "bounce_percentage TEXT,\n" +
                    "unsent_count TEXT,\n" +
                    "unsent_percentage TEXT,\n" +
                    "unique_opened_count TEXT,\n" +
                    "unique_opened_percentage TEXT,\n" +
                    "unique_clicked_count TEXT,\n" +
                    "unique_clicked_percentage TEXT,\n" +
                    "unopened_count TEXT,\n" +
                    "unopened_percentage TEXT,\n" +
                    "unsubscribers_count TEXT,\n" +
                    "unsubscribers_percentage TEXT,\n" +
                    "complaints_count TEXT,\n" +
                    "complaints_percentage TEXT,\n" +
                    "clicks_per_open_rate TEXT,\n" +
                    "mail_count TEXT,\n" +
                    "facebook_count TEXT,\n" +
                    "twitter_count TEXT,\n" +
                    "linked_in_count TEXT,\n" +
                    "others_count TEXT,\n" +
                    "total_count TEXT,\n" +
                    "UNIQUE ( campaign_key ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Built from an indented multi-line string. trimIndent removes the blank first and
             * last lines and the shared 16-space indent, so the result starts with "CREATE TABLE"
             * and each column line begins at column zero. Because it calls a function, the value
             * can only be a val, not a const. The table has no key, unique or foreign-key
             * constraint, so rows only accumulate.
             */
            val TABLE_OPENS_BY_LOCATION = ("\n" +
                    "                CREATE TABLE IF NOT EXISTS " + OpensByLocationEntry.TABLE_NAME + " (\n" +
                    "                key TEXT,\n" +
                    "                locationname TEXT,\n" +
                    "                locationcount INTEGER\n" +
                    "                )\n" +
                    "            ").trimIndent()

            /**
             * Unique on the trio of campaign key, recipient action and email address. One address
             * can appear once per action of a campaign, and re-inserting the same trio replaces
             * the earlier row. All names come from CampaignRecipientsEntry, so renaming them there
             * changes this SQL.
             */
            val TABLE_CAMPAIGN_RECIPIENTS = ("\n                CREATE TABLE IF NOT EXISTS " + CampaignRecipientsEntry.TABLE_NAME + " (\n                " +
                    CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY + " TEXT NOT NULL,\n                " +
                    CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS + " TEXT NOT NULL,\n                " +
                    CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION + " TEXT NOT NULL,\n                " +
                    CampaignRecipientsEntry.COLUMN_COMPANY_NAME + " TEXT,\n                " +
                    CampaignRecipientsEntry.COLUMN_FIRST_NAME + " TEXT,\n                " +
                    CampaignRecipientsEntry.COLUMN_LAST_NAME + " TEXT,\n                " +
                    CampaignRecipientsEntry.COLUMN_PHONE_NUMBER + " TEXT,\n                " +
                    "UNIQUE ( \n                " +
                    CampaignRecipientsEntry.COLUMN_CAMPAIGN_KEY + ", \n                " +
                    CampaignRecipientsEntry.COLUMN_RECIPIENTS_ACTION + ", \n                " +
                    CampaignRecipientsEntry.COLUMN_EMAIL_ADDRESS + " \n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * Unique on the email address alone, not on the campaign key. Storing the same address
             * for a second campaign therefore replaces the row saved for the first.
             */
            val TABLE_CAMPAIGN_SURVEY_RECIPIENTS = ("\n                CREATE TABLE IF NOT EXISTS " + CampaignSurveyRecipientsEntry.TABLE_NAME + " (\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_CAMPAIGN_KEY + " TEXT NOT NULL,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS + " TEXT NOT NULL,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_COMPANY_NAME + " TEXT,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_FIRST_NAME + " TEXT,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_CLICK_COUNT + " TEXT,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_LAST_NAME + " TEXT,\n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_PHONE_NUMBER + " TEXT,\n                " +
                    "UNIQUE ( \n                " +
                    CampaignSurveyRecipientsEntry.COLUMN_EMAIL_ADDRESS + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * One row per mailing-list key, which the mailing list detail table references through
             * its foreign key. campaign_key here is a plain nullable column.
             */
            private val TABLE_MAILING_LIST = ("\n                CREATE TABLE IF NOT EXISTS " + MailingListEntry.TABLE_NAME + " (\n                " +
                    MailingListEntry.COLUMN_MAILING_LIST_KEY + " TEXT NOT NULL,\n                " +
                    MailingListEntry.COLUMN_MAILING_LIST_NAME + " TEXT NOT NULL,\n                " +
                    MailingListEntry.COLUMN_CAMPAIGN_KEY + " TEXT,\n                " +
                    MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT + " INTEGER,\n                " +
                    MailingListEntry.COLUMN_SUBSCRIBERS_COUNT + " INTEGER,\n                " +
                    MailingListEntry.COLUMN_BOUNCE_COUNT + " INTEGER,\n                " +
                    MailingListEntry.COLUMN_TIME_IN_MILLIS + " TEXT,\n                " +
                    MailingListEntry.COLUMN_SUBSCRIBERS_LIST_GROWTH + " TEXT,\n                " +
                    MailingListEntry.COLUMN_LIST_CREATED_ZUID + " TEXT,\n                " +
                    MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID + " TEXT,\n                " +
                    "UNIQUE (\n                " +
                    MailingListEntry.COLUMN_MAILING_LIST_KEY + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * Detail row for each mailing list. It is deleted or re-keyed along with its list
             * through the cascading foreign key. The three last-month growth columns are NOT NULL,
             * so an insert that leaves any of them out fails.
             */
            private val TABLE_MAILING_LIST_DETAIL = ("\n                CREATE TABLE IF NOT EXISTS " + MailingListDetailEntry.TABLE_NAME + " (\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_KEY + " TEXT NOT NULL,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SENT_CAMPAIGN_COUNT + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_COUNT + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_COUNT + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_COUNT + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_GROWTH + " TEXT NOT NULL,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_GROWTH + " TEXT NOT NULL,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_GROWTH + " TEXT NOT NULL,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_SUBSCRIBER_GROWTH + " TEXT,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_MOST_ENGAGED + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_PROGRESSING + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_GETTING_STARTED + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_OPENED + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_CLICKED + " INTEGER,\n                " +
                    MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_FORWARDS + " INTEGER,\n                " +
                    "FOREIGN KEY ( " + MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_KEY + " ) REFERENCES  " +
                    MailingListEntry.TABLE_NAME + " ( " + MailingListEntry.COLUMN_MAILING_LIST_KEY + " ) ON DELETE CASCADE ON UPDATE CASCADE,\n                " +
                    "UNIQUE ( " + MailingListDetailEntry.COLUMN_MAILING_LIST_DETAIL_KEY + " ) ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * One row per segment_id, but segment_id itself is nullable. NULLs never clash under
             * UNIQUE, so segments without an id are always added as new rows.
             */
            val TABLE_SEGMENT = "CREATE TABLE IF NOT EXISTS segments (\n" +
                    "owner TEXT NOT NULL,\n" +
                    "related_mailing_list_name TEXT,\n" +
                    "segment_name TEXT,\n" +
                    "related_mailing_list_key TEXT,\n" +
                    "segment_id TEXT,\n" +
                    "campaign_key TEXT,\n" +
                    "segment_status TEXT,\n" +
                    "created_time INTEGER,\n" +
                    "segment_criteria TEXT,\n" +
                    "UNIQUE ( \n" +
                    "segment_id\n" +
                    ") ON CONFLICT REPLACE\n" +
                    ")"


            /**
             * Unique on the pair of email address and mailing-list key, so the same address can be
             * stored once per list. DatabaseV1dot3 also rebuilds the table from this definition
             * during the 5 → 6 step.
             */
            val TABLE_SUBSCRIBER_LIST = ("\n                CREATE TABLE IF NOT EXISTS " + SubscriberListEntry.TABLE_NAME + " (\n                " +
                    SubscriberListEntry.COLUMN_EMAIL_ADDRESS + " TEXT NOT NULL,\n                " +
                    SubscriberListEntry.COLUMN_MAILING_LIST_KEY + " TEXT NOT NULL,\n                " +
                    SubscriberListEntry.COLUMN_STATUS + " TEXT NOT NULL,\n                " +
                    SubscriberListEntry.COLUMN_FIRST_NAME + " TEXT,\n                " +
                    SubscriberListEntry.COLUMN_LAST_NAME + " TEXT,\n                " +
                    SubscriberListEntry.COLUMN_COMPANY_NAME + " TEXT,\n                " +
                    SubscriberListEntry.COLUMN_PHONE_NUMBER + " TEXT,\n                " +
                    SubscriberListEntry.COLUMN_SUBSCRIBER_SCORE + " INTEGER,\n                " +
                    "UNIQUE (\n                " +
                    SubscriberListEntry.COLUMN_EMAIL_ADDRESS + ",\n                " +
                    SubscriberListEntry.COLUMN_MAILING_LIST_KEY + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * One row per tag; a later insert of the same tag replaces its description, value and
             * category. DatabaseV1dot1 also creates the table for older databases.
             */
            val TABLE_MERGE_TAGS = ("\n                CREATE TABLE IF NOT EXISTS " + MergeTagEntry.TABLE_NAME + " (\n                " +
                    MergeTagEntry.COLUMN_TAG + " TEXT,\n                " +
                    MergeTagEntry.COLUMN_TAG_DESCRIPTION + " TEXT,\n                " +
                    MergeTagEntry.COLUMN_TAG_VALUE + " TEXT,\n                " +
                    MergeTagEntry.COLUMN_IS_PREDEFINED + " TEXT,\n                " +
                    MergeTagEntry.COLUMN_CATEGORY + " TEXT,\n                " +
                    MergeTagEntry.COLUMN_CATEGORY_DISPLAY_NAME + " TEXT,\n                " +
                    "UNIQUE (\n                " +
                    MergeTagEntry.COLUMN_TAG + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * Many-to-many link between campaigns and mailing lists; the unique pair stops the
             * same link from being stored twice. Both columns are nullable, and NULLs never match,
             * so a row with a missing key is never deduplicated.
             */
            val TABLE_CAMPAIGN_MAILING_LIST_MAP = ("\n                CREATE TABLE IF NOT EXISTS " + CampaignMailingListMapEntry.TABLE_NAME + " (\n                " +
                    CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY + " TEXT,\n                " +
                    CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY + " TEXT,\n                " +
                    "UNIQUE (\n                " +
                    CampaignMailingListMapEntry.COLUMN_CAMPAIGN_KEY + ",\n                " +
                    CampaignMailingListMapEntry.COLUMN_MAILING_LIST_KEY + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * Unique on email only, so each address keeps one row, and a later insert under
             * another mailing-list key overwrites the earlier one. Older databases gain this table
             * in the 4 → 5 step.
             */
            val TABLE_GLOBAL_SUBSCRIBERS = ("\n                CREATE TABLE IF NOT EXISTS " + GlobalSubscriberListEntry.TABLE_NAME + " (\n                " +
                    GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + " TEXT NOT NULL,\n                " +
                    GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY + " TEXT NOT NULL,\n                " +
                    GlobalSubscriberListEntry.COLUMN_FIRST_NAME + " TEXT,\n                " +
                    GlobalSubscriberListEntry.COLUMN_LAST_NAME + " TEXT,\n                " +
                    GlobalSubscriberListEntry.COLUMN_COMPANY_NAME + " TEXT,\n                " +
                    GlobalSubscriberListEntry.COLUMN_PHONE_NUMBER + " TEXT,\n                " +
                    "UNIQUE (\n                " +
                    GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()

            /**
             * Device, system, mail client and browser counts stored under record_key. There is no
             * unique constraint, so inserting twice for the same record_key leaves two rows.
             */
            private const val TABLE_USER_AGENT_STATS = "CREATE TABLE IF NOT EXISTS user_agent_stats (\n" +
                    "record_key TEXT NOT NULL,\n" +
                    "mobile_blackberry INTEGER,\n" +
                    "mobile_android INTEGER,\n" +
                    "mobile_ios INTEGER,\n" +
                    "mobile_others INTEGER,\n" +
                    "tablet_blackberry INTEGER,\n" +
                    "tablet_android INTEGER,\n" +
                    "tablet_ios INTEGER,\n" +
                    "tablet_others INTEGER,\n" +
                    "os_apple INTEGER,\n" +
                    "os_windows INTEGER,\n" +
                    "os_linux INTEGER,\n" +
                    "os_others INTEGER,\n" +
                    "email_client_apple_mail INTEGER,\n" +
                    "email_client_thunderbird INTEGER,\n" +
                    "email_client_outlook INTEGER,\n" +
                    "email_client_lotus_notes INTEGER,\n" +
                    "email_client_others INTEGER,\n" +
                    "browser_chrome INTEGER,\n" +
                    "browser_opera INTEGER,\n" +
                    "browser_internet_explorer INTEGER,\n" +
                    "browser_firefox INTEGER,\n" +
                    "browser_safari INTEGER,\n" +
                    "browser_others INTEGER\n" +
                    ")"

            /**
             * Unique on category, action and unique id together, so re-inserting the same triple
             * replaces the stored data. Upgraded databases gain this table in the 5 → 6 step.
             */
            val TABLE_TRANSACTION = ("\n                CREATE TABLE IF NOT EXISTS " + TransactionEntry.TABLE_NAME + " (\n                " +
                    TransactionEntry.COLUMN_CATEGORY + " TEXT NOT NULL,\n                " +
                    TransactionEntry.COLUMN_ACTION + " TEXT NOT NULL,\n                " +
                    TransactionEntry.COLUMN_UNIQUE_ID + " TEXT NOT NULL,\n                " +
                    TransactionEntry.COLUMN_DATA + " TEXT,\n                " +
                    "UNIQUE (\n                " +
                    TransactionEntry.COLUMN_CATEGORY + ",\n                " +
                    TransactionEntry.COLUMN_ACTION + ",\n                " +
                    TransactionEntry.COLUMN_UNIQUE_ID + "\n                " +
                    ") ON CONFLICT REPLACE\n                )\n            ").trimIndent()


            /**
             * One row per (interval, date) pair, where a re-insert replaces the earlier count.
             * Every column is required, and sent_count is stored as TEXT.
             */
            val TABLE_CAMPAIGN_ACTIVITY = "CREATE TABLE IF NOT EXISTS campaign_activity (\n" +
                    "interval TEXT NOT NULL,\n" +
                    "date TEXT NOT NULL,\n" +
                    "date_millis TEXT NOT NULL,\n" +
                    "sent_count TEXT NOT NULL,\n" +
                    "UNIQUE (\n" +
                    "interval,\n" +
                    "date\n" +
                    ") ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Same (interval, date) replacement rule as campaign_activity. date_as_millis is the
             * only nullable column.
             */
            val TABLE_CONTACT_ACTIVITY = "CREATE TABLE IF NOT EXISTS contact_activity (\n" +
                    "interval TEXT NOT NULL,\n" +
                    "date TEXT NOT NULL,\n" +
                    "date_as_millis TEXT,\n" +
                    "subscribers_count TEXT NOT NULL,\n" +
                    "un_subscribers_count TEXT NOT NULL,\n" +
                    "UNIQUE (\n" +
                    "interval,\n" +
                    "date\n" +
                    ") ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * role_name is both the primary key and unique with replace. The privileges table
             * references it through cascading foreign keys.
             */
            val TABLE_ROLE_LIST = "CREATE TABLE IF NOT EXISTS roles (\n" +
                    "role_name TEXT NOT NULL PRIMARY KEY,\n" +
                    "UNIQUE ( role_name ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Has no unique clause, so the same role, module and privilege can be stored more than
             * once. Deleting or renaming a role removes or updates its rows through the cascade.
             * Both this table and roles are dropped in the 8 → 9 step.
             */
            val TABLE_PRIVILEGE_LIST = "CREATE TABLE IF NOT EXISTS privileges (\n" +
                    "role_name TEXT NOT NULL,\n" +
                    "module TEXT NOT NULL,\n" +
                    "privilege TEXT NOT NULL,\n" +
                    "value BOOLEAN,\n" +
                    "FOREIGN KEY (role_name) REFERENCES roles(role_name) " +
                    "ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ")"

            /**
             * One row per module, with one BOOLEAN flag per action. Upgraded databases gain this
             * table in the 8 → 9 step.
             */
            val TABLE_PERMISSIONS = "CREATE TABLE IF NOT EXISTS permissions (\n" +
                    "module TEXT NOT NULL,\n" +
                    "permission_view BOOLEAN,\n" +
                    "permission_edit BOOLEAN,\n" +
                    "permission_activate BOOLEAN,\n" +
                    "permission_create BOOLEAN,\n" +
                    "permission_launch BOOLEAN,\n" +
                    "permission_delete BOOLEAN,\n" +
                    "permission_export BOOLEAN,\n" +
                    "permission_view_report BOOLEAN,\n" +
                    "UNIQUE (\n" +
                    "module\n" +
                    ") ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * topic_id is both the primary key and unique with replace, so a later insert with the
             * same id overwrites the topic.
             */
            val TABLE_TOPIC = "CREATE TABLE IF NOT EXISTS topic (\n" +
                    "topic_id TEXT NOT NULL PRIMARY KEY,\n" +
                    "topic_name TEXT NOT NULL,\n" +
                    "topic_desc TEXT NOT NULL,\n" +
                    "topic_primary_list TEXT,\n" +
                    "product_id TEXT,\n" +
                    "product_name TEXT,\n" +
                    "UNIQUE ( topic_id ) ON CONFLICT REPLACE\n" +
                    ")"

            /**
             * Run in order by onCreate and replayed in the 6 → 7 step; it holds every table string
             * of this companion. Parent tables come before their children: campaigns before
             * campaign_detail, the mailing list before its detail table, and roles before
             * privileges.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(TABLE_CAMPAIGN_LIST, TABLE_CAMPAIGN_DETAIL,
                    TABLE_OPENS_BY_TIME,
                    TABLE_ZOHO_SURVEY_INFO,
                    TABLE_ZOHO_FORMS_ZOHO_MEETING_SURVEY_MONKEY_INFO,
                    TABLE_COUPON_INFO,
                    TABLE_SHOPIFY_INFO,
                    TABLE_EVENTBRITE_INFO,
                    TABLE_RSS_INFO,
                    TABLE_CAMPAIGN_REPORT_AND_REACH,
                    TABLE_OPENS_BY_LOCATION,
                    TABLE_CAMPAIGN_RECIPIENTS,
                    TABLE_CAMPAIGN_SURVEY_RECIPIENTS,
                    TABLE_MAILING_LIST, TABLE_SEGMENT, TABLE_SUBSCRIBER_LIST,
                    TABLE_MERGE_TAGS, TABLE_CAMPAIGN_MAILING_LIST_MAP, TABLE_GLOBAL_SUBSCRIBERS, TABLE_TRANSACTION,
                    TABLE_FOLDER_LIST, TABLE_USER_LIST, TABLE_USER_AGENT_STATS,
                    TABLE_CAMPAIGN_ACTIVITY, TABLE_CONTACT_ACTIVITY,TABLE_MAILING_LIST_DETAIL,
                        TABLE_AB_SPLIT_DETAIL,TABLE_ROLE_LIST, TABLE_PRIVILEGE_LIST, TABLE_TOPIC,TABLE_PERMISSIONS)

        }

    }


    // Statements for the 1 → 2 step, which onUpgrade also replays for an upgrade from exactly 3 to
    // 4.
    internal class DatabaseV1dot1 {

        companion object {
            /**
             * Each ALTER adds one nullable TEXT column to campaign_detail, and existing rows read
             * NULL in it.
             */
            private const val ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_TIME_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN schedule_time TEXT"
            private const val ALTER_CAMPAIGN_DETAIL_ADD_IS_TIME_WARP_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN isTimeWarp TEXT"
            private const val ALTER_CAMPAIGN_DETAIL_ADD_CAMPAIGN_ACTION_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN campaignaction TEXT"
            private const val ALTER_CAMPAIGN_DETAIL_ADD_IS_ADVANCE_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN is_advance TEXT"

            /**
             * The two CREATE statements run first and are harmless on repeat because of IF NOT
             * EXISTS; the four ALTERs that follow are not repeatable.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(DatabaseV1.TABLE_MERGE_TAGS, DatabaseV1.TABLE_CAMPAIGN_MAILING_LIST_MAP,
                    ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_TIME_COLUMN, ALTER_CAMPAIGN_DETAIL_ADD_IS_TIME_WARP_COLUMN,
                    ALTER_CAMPAIGN_DETAIL_ADD_CAMPAIGN_ACTION_COLUMN, ALTER_CAMPAIGN_DETAIL_ADD_IS_ADVANCE_COLUMN)
        }
    }


    // Statements for the 2 → 3 step.
    internal class DatabaseV1dot2 {

        companion object {
            private const val ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_DATE_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN schedule_date TEXT"
            private const val ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_TIME_ZONE_COLUMN = "ALTER TABLE campaign_detail ADD COLUMN schedule_time_zone TEXT"

            /**
             * Adds two nullable TEXT columns to campaign_detail; existing rows read NULL for both.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_DATE_COLUMN, ALTER_CAMPAIGN_DETAIL_ADD_SCHEDULED_TIME_ZONE_COLUMN)
        }
    }

    // Statements for the 4 → 5 step.
    internal class DatabaseV1dot2dot3 {

        companion object {

            /**
             * Table and column names come from MailingListEntry, so the ALTER targets the same
             * names the current mailing list CREATE uses.
             */
            private val ALTER_MAILING_LIST_ADD_TIME_IN_MILLIS_COLUMN = "ALTER TABLE " + MailingListEntry.TABLE_NAME + " ADD COLUMN " + MailingListEntry.COLUMN_TIME_IN_MILLIS + " TEXT"

            /**
             * Creates the global subscribers table, then adds the time column to the mailing list;
             * neither statement depends on the other.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(DatabaseV1.TABLE_GLOBAL_SUBSCRIBERS, ALTER_MAILING_LIST_ADD_TIME_IN_MILLIS_COLUMN)
        }
    }

    // Statements for the 5 → 6 step.
    internal class DatabaseV1dot3 {

        companion object {


            private val ALTER_SUBSCRIBER_LIST_ADD_STATUS_COLUMN = "ALTER TABLE " + SubscriberListEntry.TABLE_NAME + " ADD COLUMN " + SubscriberListEntry.COLUMN_STATUS + " TEXT"

            /**
             * The three DROP statements have no IF EXISTS, so the subscriber, unsubscriber and
             * bounced tables must all be present, or the step throws and the upgrade rolls back.
             * trimIndent strips the surrounding newlines and indentation, leaving a single-line
             * DROP.
             */
            private val DROP_TABLE_SUBSCRIBER_LIST = ("\n                DROP TABLE " + SubscriberListEntry.TABLE_NAME + "\n            ").trimIndent()

            private val DROP_TABLE_UN_SUBSCRIBER_LIST = ("\n                DROP TABLE " + UnSubscriberListEntry.TABLE_NAME + "\n            ").trimIndent()

            private val DROP_TABLE_BOUNCED_LIST = ("\n                DROP TABLE " + BouncedListEntry.TABLE_NAME + "\n            ").trimIndent()

            /**
             * Runs in this order: create the transaction table, alter and drop the old subscriber
             * tables, then create an empty subscriber list from the current V1 definition.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(DatabaseV1.TABLE_TRANSACTION, ALTER_SUBSCRIBER_LIST_ADD_STATUS_COLUMN, DROP_TABLE_SUBSCRIBER_LIST, DROP_TABLE_UN_SUBSCRIBER_LIST, DROP_TABLE_BOUNCED_LIST, DatabaseV1.TABLE_SUBSCRIBER_LIST)
        }
    }

    // Statements for the 7 → 8 step. It holds only the drop, because onUpgrade recreates
    // campaign_detail right after running it.
    internal class DatabaseV2dot0dot5 {

        companion object {
            private const val DROP_TABLE_CAMPAIGN_DETAIL = "DROP TABLE campaign_detail"

            val QUERIES_FOR_EXECUTION = arrayOf(DROP_TABLE_CAMPAIGN_DETAIL)
        }
    }

    // Statements for the 8 → 9 step.
    internal class DatabaseV2dot0dot17 {

        companion object {
            /**
             * With foreign keys on, SQLite deletes a table's rows before dropping it, so dropping
             * roles first also removes the privileges rows through their ON DELETE CASCADE. The
             * privileges table is then dropped as well.
             */
            private const val DROP_TABLE_ROLE = "DROP TABLE roles"
            private const val DROP_TABLE_PRIVILEGE = "DROP TABLE privileges"

            /**
             * Permissions is created last, after roles and privileges are gone. IF NOT EXISTS
             * leaves it unchanged on a database that already has the table.
             */
            val QUERIES_FOR_EXECUTION = arrayOf(DROP_TABLE_ROLE, DROP_TABLE_PRIVILEGE, DatabaseV1.TABLE_PERMISSIONS)
        }
    }
}
