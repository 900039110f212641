/*
 * Room database implementation for the analytics core: it declares the version-10 schema as SQL
 * text, hands Room an open helper whose delegate creates, drops and opens those tables, and lazily
 * builds one DAO implementation per table group on demand. The TABLES list is shared by table
 * dropping, clearing and invalidation tracking, while CREATE alone builds the schema, so the two
 * arrays must name the same tables. Room calls createOpenHelper and createInvalidationTracker
 * during its own initialisation, before the DAO getters and clearAllTables can reach the database.
 */
package com.zoho.apptics.core;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.apptics.core.device.DeviceDao;
import com.zoho.apptics.core.device.DeviceDao_Impl;
import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.engage.EngagementDao_Impl;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.ANRDao_Impl;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.CrashDao_Impl;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.AttachmentDao_Impl;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.feedback.FeedbackDao_Impl;
import com.zoho.apptics.core.jwt.JwtDao;
import com.zoho.apptics.core.jwt.JwtDao_Impl;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.core.user.UserDao_Impl;
import com.zoho.apptics.pns.PNStatsDao;
import com.zoho.apptics.pns.PNStatsDao_Impl;

import java.util.HashMap;

/**
 * The implementation of AppticsDB that Room's databaseBuilder looks up by name (written by hand,
 * as Room's annotation processor would write it): the schema of version 10 (the tables that the
 * DAO implementations read and write, as AppticsDB.kt's migrations leave them), the open helper
 * and one instance of each DAO implementation.
 */
public final class AppticsDB_Impl extends AppticsDB {
    /**
     * Passed to RoomOpenHelper.Delegate, so Room compares it with the version stored in an
     * existing file and applies the builder's migrations or fallback when they differ.
     */
    private static final int VERSION = 10;
    /**
     * Given to RoomOpenHelper as both the identity hash and the legacy hash; Room records it in
     * its master table on creation and compares it on each open, so changing this string makes
     * existing databases fail that comparison.
     */
    private static final String IDENTITY_HASH = "apptics-core-schema-10";

    /**
     * Table names used by dropAllTables, clearAllTables and the invalidation tracker; a table
     * added to CREATE but not here would be neither dropped, emptied nor observed.
     */
    private static final String[] TABLES = {
            "AppticsUserInfo", "AppticsDeviceInfo", "EngagementStats", "CrashStats", "NonFatalStats", "ANRStats",
            "FeedbackEntity", "AttachmentEntity", "AppticsJwtInfo", "PNStats"
    };

    /**
     * Run in order by createAllTables, and every statement uses IF NOT EXISTS, so running them
     * against a file that already has the tables changes nothing. The unique index must follow its
     * table, and it rejects a second AppticsUserInfo row with the same userId and orgId pair. The
     * DEFAULT 0 on the retry and attempt-time columns lets inserts that omit them still satisfy
     * NOT NULL.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, "
                    + "`appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, "
                    + "`appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)",
            "CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, "
                    + "`appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, "
                    + "`ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, "
                    + "`appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, "
                    + "`appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, "
                    + "`appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, "
                    + "`deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, "
                    + "`anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT, "
                    + "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, "
                    + "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, "
                    + "`syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL DEFAULT 0, "
                    + "`firstAttemptTimestamp` INTEGER NOT NULL DEFAULT 0, `lastAttemptTimestamp` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, "
                    + "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, "
                    + "`sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL DEFAULT 0, "
                    + "`firstAttemptTimestamp` INTEGER NOT NULL DEFAULT 0, `lastAttemptTimestamp` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, "
                    + "`sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, "
                    + "`syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL DEFAULT 0, "
                    + "`firstAttemptTimestamp` INTEGER NOT NULL DEFAULT 0, `lastAttemptTimestamp` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, "
                    + "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, "
                    + "`sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL DEFAULT 0, "
                    + "`firstAttemptTimestamp` INTEGER NOT NULL DEFAULT 0, `lastAttemptTimestamp` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, "
                    + "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, "
                    + "`guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, "
                    + "`syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, "
                    + "`fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, "
                    + "`mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))",
            "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, "
                    + "`isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, "
                    + "`syncFailedCounter` INTEGER NOT NULL)"
    };

    /**
     * Each DAO field starts null and is filled once by its getter; volatile guarantees that a
     * thread which skips the synchronized block in the double-checked lock still sees a fully
     * constructed instance.
     */
    private volatile UserDao userDao;
    private volatile DeviceDao deviceDao;
    private volatile EngagementDao engagementDao;
    private volatile CrashDao crashDao;
    private volatile NonFatalDao nonFatalDao;
    private volatile ANRDao anrDao;
    private volatile FeedbackDao feedbackDao;
    private volatile AttachmentDao attachmentDao;
    private volatile JwtDao jwtDao;
    private volatile PNStatsDao pnStatsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Room drives the schema through this delegate: createAllTables on a new file,
        // dropAllTables when it falls back to recreating the database, and onOpen after every
        // open.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // DROP TABLE IF EXISTS makes an absent table harmless, and SQLite drops a table's
                // indexes along with it, so the unique index needs no separate statement.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stored in the inherited field so the RoomDatabase base class can reach the open
                // connection; the tracker is then initialised on that same connection so it can
                // report changes to the tables in TABLES.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Accepts the schema on disk without inspecting its tables or columns; the
                // identity hash comparison is the only schema check made on open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // RoomOpenHelper wraps the delegate as the SQLite callback, so create, upgrade and open
        // events from the platform helper are routed to the delegate above.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        // The factory comes from the builder's configuration, so the kind of helper and the file
        // named by config.name are chosen by whoever built the database, not here.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, hence the two empty maps; only the tables named in
        // TABLES can be observed for changes.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database opens the file if needed, which runs creation or migration
        // before any delete.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every table, so the tables are emptied
            // together or not at all.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so it happens even after a rollback; the FULL checkpoint copies
            // write-ahead log pages into the main file, and the cursor is closed at once because
            // only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this call was made within an
            // outer transaction the file is left at its size; otherwise VACUUM rebuilds it and
            // releases the freed pages.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        // Double-checked lock on this database object: the first check avoids locking once the DAO
        // exists, and the second stops two threads that both saw null from creating two instances.
        // The other nine getters follow the same pattern, each with its own field and
        // implementation class.
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) userDao = new UserDao_Impl(this);
            }
        }
        return userDao;
    }

    @Override
    public DeviceDao getDeviceDao() {
        if (deviceDao == null) {
            synchronized (this) {
                if (deviceDao == null) deviceDao = new DeviceDao_Impl(this);
            }
        }
        return deviceDao;
    }

    @Override
    public EngagementDao getEngagementDao() {
        if (engagementDao == null) {
            synchronized (this) {
                if (engagementDao == null) engagementDao = new EngagementDao_Impl(this);
            }
        }
        return engagementDao;
    }

    @Override
    public CrashDao getCrashDao() {
        if (crashDao == null) {
            synchronized (this) {
                if (crashDao == null) crashDao = new CrashDao_Impl(this);
            }
        }
        return crashDao;
    }

    @Override
    public NonFatalDao getNonFatalDao() {
        if (nonFatalDao == null) {
            synchronized (this) {
                if (nonFatalDao == null) nonFatalDao = new NonFatalDao_Impl(this);
            }
        }
        return nonFatalDao;
    }

    @Override
    public ANRDao getANRDao() {
        if (anrDao == null) {
            synchronized (this) {
                if (anrDao == null) anrDao = new ANRDao_Impl(this);
            }
        }
        return anrDao;
    }

    @Override
    public FeedbackDao getFeedbackDao() {
        if (feedbackDao == null) {
            synchronized (this) {
                if (feedbackDao == null) feedbackDao = new FeedbackDao_Impl(this);
            }
        }
        return feedbackDao;
    }

    @Override
    public AttachmentDao getAttachmentDao() {
        if (attachmentDao == null) {
            synchronized (this) {
                if (attachmentDao == null) attachmentDao = new AttachmentDao_Impl(this);
            }
        }
        return attachmentDao;
    }

    @Override
    public JwtDao getJwtDao() {
        if (jwtDao == null) {
            synchronized (this) {
                if (jwtDao == null) jwtDao = new JwtDao_Impl(this);
            }
        }
        return jwtDao;
    }

    /**
     * Same lazy pattern as the getters above, for the PNStats table, the last entry of both TABLES
     * and CREATE.
     */
    @Override
    public PNStatsDao getPNStatsDao() {
        if (pnStatsDao == null) {
            synchronized (this) {
                if (pnStatsDao == null) pnStatsDao = new PNStatsDao_Impl(this);
            }
        }
        return pnStatsDao;
    }
}
