/*
 * Creates and migrates the app's local SQLite store of campaigns, campaign details, mailing lists,
 * subscribers, segments, dashboard statistics and lookup tables. SQLiteOpenHelper calls onCreate
 * for a database with no schema, which builds every table through createTables. It calls onUpgrade
 * when the stored version is older, which adds tables and columns according to the old version
 * number. Most tables end with a UNIQUE constraint using ON CONFLICT REPLACE, so inserting a row
 * with an existing key replaces that row instead of failing. The tables that upgrades add are
 * created with IF NOT EXISTS, so creating them again on a database that has them is harmless.
 */
package com.zoho.campaigns.persistence;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class SqliteHelper extends SQLiteOpenHelper {
    /**
     * Name and version go straight to SQLiteOpenHelper; the version given here is the newVersion
     * that onUpgrade later compares against the stored one.
     */
    public SqliteHelper(@Nullable Context context, @Nullable String name,
                        @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both arguments are the same value, so the equality check in createTables always passes,
        // and a new database gets every table at once, including those that upgrades add.
        createTables(sqLiteDatabase, sqLiteDatabase.getVersion(), sqLiteDatabase.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A 3 to 4 upgrade runs the 1.1 migration first and then also enters case 3 of the switch
        // below. It ends with the merge tag, dependency, map and global subscribers tables plus
        // the mailing list column.
        if (oldVersion == 3 && newVersion == 4) {
            performMigrationFor1Dot1(sqLiteDatabase);
        }

        // Cases fall through until a break: an old version of 1 runs the 1.1 migration and then
        // every step of case 2, while an old version of 2 goes straight to those steps.
        switch (oldVersion) {
            case 1:
                performMigrationFor1Dot1(sqLiteDatabase);
            case 2:
                // These statements are outside any try block, so a SQLException here, such as for
                // a column that already exists, leaves onUpgrade.
                sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN campaignscontent TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN campaigntype TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN schedule_date TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN schedule_time_zone TEXT");
                createGlobalSubscribersTable(sqLiteDatabase);
                sqLiteDatabase.execSQL("ALTER TABLE mailinglisttable ADD COLUMN mailinglistlongtime TEXT");
                break;

            // Old versions 3 and 4 only get the global subscribers table and the mailing list
            // column. A version 4 database that came through the 3 to 4 upgrade already has the
            // column, so a failing column addition is only printed. Any old version not listed
            // changes nothing in this switch.
            case 3:
            case 4:
                createGlobalSubscribersTable(sqLiteDatabase);
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE mailinglisttable ADD COLUMN mailinglistlongtime TEXT");
                }catch (SQLException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Creates the three 1.1 tables, each with IF NOT EXISTS, then adds five detail columns and
     * fills the status column. All the column steps share one try block, so the first failing
     * statement skips every later one, including the UPDATE, and the error is only printed.
     */
    private void performMigrationFor1Dot1(SQLiteDatabase sqLiteDatabase) {
        createMergeTagsTable(sqLiteDatabase);
        createDependencyTable(sqLiteDatabase);
        createCampaignMailingListMapTable(sqLiteDatabase);

        try {
            sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN campaignstatus TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN schedule_time TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN isTimeWarp TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN campaignaction TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE campaignsdetailstable ADD COLUMN is_advance TEXT");
            // The correlated subquery copies each detail row's status from the list row with the
            // same campaignskey; a detail row with no matching list row gets NULL.
            sqLiteDatabase.execSQL("UPDATE campaignsdetailstable set campaignstatus = ( SELECT campaignstatus FROM campaignslisttable WHERE campaignsdetailstable.campaignskey = campaignslisttable.campaignskey)");
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the complete current schema in one pass. Only onCreate calls it, with equal version
     * arguments; unequal arguments would create nothing.
     */
    private void createTables(SQLiteDatabase sqLiteDatabase,
                              int oldVersion,
                              int newVersion) {

        if (oldVersion == newVersion) {
            // None of these statements declares a foreign key, so the order of the calls does not
            // matter for creation.
            createRecentListTable(sqLiteDatabase);
            createCampaignsListTable(sqLiteDatabase);
            createMailinglistTable(sqLiteDatabase);
            createSubscribersListTable(sqLiteDatabase);
            createDashboardDetailsTable(sqLiteDatabase);
            createMergeTagsTable(sqLiteDatabase);
            createDependencyTable(sqLiteDatabase);
            createCampaignMailingListMapTable(sqLiteDatabase);
            createGlobalSubscribersTable(sqLiteDatabase);

        }
    }

    /**
     * IF NOT EXISTS lets this run safely when the table already exists, so any path through
     * onCreate or onUpgrade may call it.
     */
    private void createGlobalSubscribersTable(SQLiteDatabase sqLiteDatabase) {
        //Global subscribers
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS globalsubscriberstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mailid TEXT NOT NULL,listkey TEXT NOT NULL,firstname TEXT,lastname TEXT,companyname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
    }

    /**
     * Unique on recentsrealtime, so a new entry with the same real time value replaces the older
     * one. There is no IF NOT EXISTS here, so this only works on a database without the table.
     */
    private void createRecentListTable(SQLiteDatabase sqLiteDatabase) {
        //Recent activity
        sqLiteDatabase.execSQL("CREATE TABLE recentactivitytable (_id INTEGER PRIMARY KEY AUTOINCREMENT,recentacticon TEXT,recentactcontent TEXT,recentactuserid TEXT NOT NULL,recentacttime TEXT NOT NULL,recentsrealtime TEXT NOT NULL,recentactdate TEXT NOT NULL, UNIQUE (recentsrealtime) ON CONFLICT REPLACE)");
    }

    /**
     * The details table here already holds every column the upgrades add, such as campaignstatus,
     * schedule_date and isTimeWarp, so new and upgraded databases have these columns either way; a
     * new column has to be added both here and in onUpgrade. The mailing list link table is unique
     * on listkey alone, so one list key keeps a single row across campaigns. Recipients are unique
     * per campaign, action and address.
     */
    private void createCampaignsListTable(SQLiteDatabase sqLiteDatabase) {
        //Create table for CampaignsTable
        sqLiteDatabase.execSQL(" CREATE TABLE campaignslisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,campaignslongtime TEXT NOT NULL,campaignscontent TEXT NOT NULL,campaignsdate TEXT NOT NULL,campaignstatus TEXT NOT NULL,campaignstime TEXT NOT NULL,listkey TEXT,campaigntype TEXT NOT NULL,acampaignpreview TEXT, UNIQUE (campaignskey) ON CONFLICT REPLACE)");
        //Create table for CampaignsDetailsTable
        sqLiteDatabase.execSQL(" CREATE TABLE campaignsdetailstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,campaignscontent TEXT,campaigntype TEXT,campaignstatus TEXT,acampaignpreview TEXT,bcampaignpreview TEXT,acampaignsubject TEXT,bcampaignsubject TEXT,asendername TEXT,bsendername TEXT,aemailfrom TEXT,bemailfrom TEXT,aemailto TEXT,bemailto TEXT,surveycheck INTEGER,campaignlocationname TEXT,campaignlocationcount INTEGER,campaignsentcount TEXT,campaigndeliveredcount TEXT,campaigndeliveredpercentage TEXT,campaignbouncecount TEXT,campaignbouncepercentage TEXT,campaignunsentcount TEXT,campaignunsentpercentage TEXT,campaignuniqueopenedcount TEXT,campaignuniqueopenedpercentage TEXT,campaignuniqueclickedcount TEXT,campaignuniqueclickedpercentage TEXT,campaignsunopenedcount TEXT,campaignsunopenedpercentage TEXT,campaignunsubscriberscount TEXT,campaignunsubscriberspercentage TEXT,campaigncomplaintscount TEXT,campaigncomplaintspercentage TEXT,campaignreachmailcount TEXT,campaignreachfacebookcount TEXT,campaignreachlinkedincount TEXT,campaignreachtwittercount TEXT,campaignreachotherscount TEXT,campaignreachtotalcount TEXT,guestcompletedcount TEXT,gueststartcount TEXT,subscribercompletedcount TEXT,subscriberstartcount TEXT,surveyname TEXT,surveyrecipients TEXT,surveypreview TEXT,arecipientspercentage TEXT,brecipientspercentage TEXT,splitpercentage TEXT,splitremainingpercentage TEXT,splitwinnertype TEXT,splitwinneris TEXT,splitrunduration TEXT,splittestingwith TEXT,is_advance TEXT,schedule_time TEXT,schedule_date TEXT,schedule_time_zone TEXT,isTimeWarp TEXT,campaignaction TEXT,campaignstime TEXT NOT NULL,campaignsdate TEXT NOT NULL,campaignslongtime TEXT NOT NULL, UNIQUE (campaignskey) ON CONFLICT REPLACE)");
        //Create table for CampaignsDetailsMailingListTable
        sqLiteDatabase.execSQL(" CREATE TABLE campaignsdetailsmailinglisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,mailstatus TEXT,listkey TEXT,noofcontacts TEXT,listname TEXT, UNIQUE (listkey) ON CONFLICT REPLACE)");
        //Create table for CampaignsLocationsTable
        sqLiteDatabase.execSQL(" CREATE TABLE locationtable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,campaignlocationcount INTEGER,campaignlocationname TEXT)");
        //Create table for CampaignsRecipientslistTable
        sqLiteDatabase.execSQL(" CREATE TABLE campaignsrecipientstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,mailid TEXT NOT NULL,campaignsrecipientsaction TEXT NOT NULL,companyname TEXT,firstname TEXT,lastname TEXT,phonenumber TEXT, UNIQUE (campaignskey,campaignsrecipientsaction , mailid ) ON CONFLICT REPLACE)");
        //Create table for CampaignsSurveyRecipientslistTable
        sqLiteDatabase.execSQL(" CREATE TABLE campaignssurveyrecipientstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignskey TEXT NOT NULL,mailid TEXT NOT NULL,companyname TEXT,firstname TEXT,no_of_clicks TEXT,lastname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
    }

    /**
     * The mailing list table is created with mailinglistlongtime, the column that upgrades from
     * old versions 1 through 4 add. Segment rows are unique on segmentscvid, and segment members
     * on mailid alone.
     */
    private void createMailinglistTable(SQLiteDatabase sqLiteDatabase) {
        //Create table for MailinglistTable
        sqLiteDatabase.execSQL("CREATE TABLE mailinglisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,listname TEXT NOT NULL,campaignskey TEXT,noofunsubscribers INTEGER,noofcontacts INTEGER,noofbounce INTEGER,listkey TEXT NOT NULL,mailinglistlongtime TEXT, UNIQUE (listkey) ON CONFLICT REPLACE)");
        //Create table for SegmentList
        sqLiteDatabase.execSQL("CREATE TABLE segmenstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,owner TEXT NOT NULL,segmentlistname TEXT,segmentname TEXT,listkey TEXT,segmentscvid TEXT,campaignskey TEXT, UNIQUE (segmentscvid) ON CONFLICT REPLACE)");
        //Create table for SegmentsList data
        sqLiteDatabase.execSQL(" CREATE TABLE segmentslisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mailid TEXT NOT NULL,firstname TEXT,segmentscvid TEXT,lastname TEXT,companyname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
    }

    /**
     * The three tables share one column set, and each is unique on mailid only, so an address
     * keeps one row per table whatever its listkey; inserting it under another list replaces the
     * earlier row.
     */
    private void createSubscribersListTable(SQLiteDatabase sqLiteDatabase) {
        //Create table for SubscribersTable
        sqLiteDatabase.execSQL("CREATE TABLE subscriberslisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mailid TEXT NOT NULL,listkey TEXT NOT NULL,firstname TEXT,lastname TEXT,companyname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
        //Create table for UnsubscribersTable
        sqLiteDatabase.execSQL("CREATE TABLE unsubscriberslisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mailid TEXT NOT NULL,listkey TEXT NOT NULL,firstname TEXT,lastname TEXT,companyname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
        //Create table for BouncedTable
        sqLiteDatabase.execSQL("CREATE TABLE bouncelisttable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mailid TEXT NOT NULL,listkey TEXT NOT NULL,firstname TEXT,lastname TEXT,companyname TEXT,phonenumber TEXT, UNIQUE (mailid) ON CONFLICT REPLACE)");
    }

    /**
     * Each dashboard table is unique on listkey, so it holds one row of counts per mailing list,
     * and a fresh insert replaces the old one.
     */
    private void createDashboardDetailsTable(SQLiteDatabase sqLiteDatabase) {
        //Create table for ListOverViewTable
        sqLiteDatabase.execSQL("CREATE TABLE listoverviewtable (_id INTEGER PRIMARY KEY AUTOINCREMENT,bouncedcontacts INTEGER,listkey TEXT NOT NULL,campaignsscheduled INTEGER,campaignssent INTEGER,activecontacts INTEGER,unsubscribedcontacts INTEGER, UNIQUE (listkey) ON CONFLICT REPLACE)");
        //Create table for LocalSubscribersTable
        sqLiteDatabase.execSQL("CREATE TABLE localsubscribertable (_id INTEGER PRIMARY KEY AUTOINCREMENT,countryname TEXT,countrycount INTEGER,statename TEXT,listkey TEXT NOT NULL,statecount INTEGER,cityname TEXT,citycount INTEGER, UNIQUE (listkey) ON CONFLICT REPLACE)");
        //Create table for UserAgentStatisticsTable
        sqLiteDatabase.execSQL("CREATE TABLE useragentstatisticstable (_id INTEGER PRIMARY KEY AUTOINCREMENT,mobileblackberry INTEGER,mobileandroid INTEGER,mobileiphone INTEGER,listkey TEXT NOT NULL,mobileothers INTEGER,tabletandroid INTEGER,tabletblackberry INTEGER,tabletiphone INTEGER,tabletothers INTEGER,linuxoperatingsystem INTEGER,macoperatingsystem INTEGER,windowsoperatingsystem INTEGER,otheroperatingsystem INTEGER,applemail TEXT,lotusnotes TEXT,outlook TEXT,thunderbird TEXT,clientothers TEXT,chrome TEXT,explorer TEXT,firefox TEXT,opera TEXT,safari TEXT,webothers TEXT, UNIQUE (listkey) ON CONFLICT REPLACE)");
    }

    /**
     * IF NOT EXISTS lets both onCreate and the 1.1 migration call this. The table is unique on
     * tag, so a tag saved twice keeps only the newer description and value.
     */
    private void createMergeTagsTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS mergetags (_id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT,description TEXT,value TEXT,is_predefined INTEGER, UNIQUE (tag) ON CONFLICT REPLACE )");
    }

    /**
     * Also called from onCreate and the 1.1 migration; one row is kept per new_campaign_key, with
     * a repeat replacing the earlier dependent_key.
     */
    private void createDependencyTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS dependentofflineids (_id INTEGER PRIMARY KEY AUTOINCREMENT,new_campaign_key TEXT,dependent_key TEXT, UNIQUE (new_campaign_key) ON CONFLICT REPLACE )");
    }

    /**
     * Unique on the pair, so a campaign can map to many lists and a list to many campaigns, but
     * each pairing is stored once.
     */
    private void createCampaignMailingListMapTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS campaignmailinglistmap (_id INTEGER PRIMARY KEY AUTOINCREMENT,campaignkey TEXT,mailinglistkey TEXT, UNIQUE(campaignkey , mailinglistkey) ON CONFLICT REPLACE)");
    }
}
