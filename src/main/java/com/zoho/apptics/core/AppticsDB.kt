/*
 * Room migrations that step the local SQLite schema from version 1 up to 10, one object per
 * version pair, which Room runs in sequence when an older database is opened. Most steps only add
 * columns with a default so existing rows stay valid. Steps 5→6, 6→7 and 9→10 instead rebuild
 * tables by renaming the old table, creating the new one, copying rows across and dropping the
 * renamed copy. That order matters: the new table cannot be created under a name still in use, and
 * the old rows are only dropped after the copy.
 */
package com.zoho.apptics.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite only accepts a NOT NULL added column if it has a non-null default, so existing user rows
 * get fromOldSDK = 0.
 */
internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows written before version 3 get sessionStartTime 0 in each of the three stats tables.
        db.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing users get orgId '' here; once the unique (userId, orgId) index appears in 6→7,
        // all such rows for one userId compete for a single slot.
        db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN orgId TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN appticsOrgId TEXT NOT NULL DEFAULT ''")
    }
}

internal val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Old crash and non-fatal rows default to 0, i.e. not JavaScript-originated.
        db.execSQL("ALTER TABLE CrashStats ADD COLUMN isJsCrash INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN isJsException INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Renaming frees the names so the tables can be recreated with an exact column list.
        db.execSQL("ALTER TABLE CrashStats RENAME TO temp_CrashStats")
        db.execSQL("ALTER TABLE NonFatalStats RENAME TO temp_NonFatalStats")
        // The new CrashStats has no isJsCrash column, so the value added in 4→5 is not carried
        // over; the same holds for isJsException in NonFatalStats.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, " +
                "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, " +
                "`sessionStartTime` INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, " +
                "`sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, " +
                "`syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)"
        )
        // rowId is copied explicitly so existing ids are preserved rather than renumbered.
        db.execSQL(
            "INSERT INTO `CrashStats` (`deviceRowId`, `userRowId`, `rowId`, `crashJson`, " +
                "`syncFailedCounter`, `sessionStartTime`) SELECT `deviceRowId`, `userRowId`, `rowId`, `crashJson`, " +
                "`syncFailedCounter`, `sessionStartTime` FROM temp_CrashStats"
        )
        db.execSQL(
            "INSERT INTO `NonFatalStats`(`deviceRowId`,`userRowId`,`sessionId`,`rowId`, `nonFatalJson`, " +
                "`syncFailedCounter`, `sessionStartTime`) SELECT `deviceRowId`,`userRowId`,`sessionId`, " +
                "`rowId`, `nonFatalJson`, `syncFailedCounter`,`sessionStartTime` FROM temp_NonFatalStats"
        )

        // Dropped only after both copies have finished.
        db.execSQL("DROP TABLE temp_CrashStats")
        db.execSQL("DROP TABLE temp_NonFatalStats")

        // ANRStats is new at version 6, so it starts empty and needs no copy.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, " +
                "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, " +
                "`sessionStartTime` INTEGER NOT NULL)"
        )
    }
}

internal val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // PNStats is new at version 7 and starts empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, " +
            "`isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, " +
            "`syncFailedCounter` INTEGER NOT NULL)")

        // Rebuilt rather than altered because isCustomerTracked is NOT NULL without a default and
        // a unique index is added.
        db.execSQL("ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, " +
            "`appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, " +
            "`appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL)")
        // The index exists before the copy, so INSERT OR IGNORE skips any later row with the same
        // (userId, orgId); for example two rows with userId 'u1' and orgId '' leave only one.
        db.execSQL("CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId ON `AppticsUserInfo` (`userId`, `orgId`)")

        /**
         * existing users are copied over with isCustomerTracked set to true.
         */

        db.execSQL("INSERT OR IGNORE INTO `AppticsUserInfo` (`rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, " +
            "`appticsOrgId`, `fromOldSDK`, `isCustomerTracked`) SELECT `rowId`, `userId`, `appVersionId`, `isCurrent`, " +
            "`appticsUserId`, `orgId`, `appticsOrgId`, `fromOldSDK`, 1 FROM temp_AppticsUserInfo")
        // Skipped duplicate rows are discarded with this drop.
        db.execSQL("DROP TABLE temp_AppticsUserInfo")
    }
}

internal val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Nullable with no default, so existing users read back NULL userProperties.
        db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN userProperties TEXT")
    }
}

internal val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Add retry tracking columns to EngagementStats
        db.execSQL("ALTER TABLE EngagementStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        // 0 means no retry attempt has been recorded yet for an existing row.
        db.execSQL("ALTER TABLE EngagementStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE EngagementStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        
        // Add retry tracking columns to ANRStats
        db.execSQL("ALTER TABLE ANRStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        // Same three retry columns and zero defaults as EngagementStats, so all four stats tables
        // share one retry shape.
        db.execSQL("ALTER TABLE ANRStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE ANRStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        
        // Add retry tracking columns to CrashStats
        db.execSQL("ALTER TABLE CrashStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        // Applies to the CrashStats table rebuilt in 5→6.
        db.execSQL("ALTER TABLE CrashStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE CrashStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        
        // Add retry tracking columns to NonFatalStats
        db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        // Applies to the NonFatalStats table rebuilt in 5→6.
        db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Only AppticsUserInfo is touched here; the stats tables keep the retry columns added in 8→9.
 */
internal val MIGRATION_9_10 = object : Migration(9, 10) {
    // Renaming a table carries its indexes along, so the index is dropped first. Otherwise
    // recreating it under the same name would fail. The copy keeps rowIds, keeps one row per
    // (userId, orgId), and keeps each row's stored isCustomerTracked value.
    override fun migrate(db: SupportSQLiteDatabase) {
        //drop the unique index if already exists
        db.execSQL("DROP INDEX IF EXISTS index_AppticsUserInfo_userId_orgId")

        //rename the existing table
        db.execSQL("ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo")

        //create new table with updated schema
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, " +
                "`appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, " +
                "`appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)"
        )

        // create the unique index
        db.execSQL("CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId ON `AppticsUserInfo` (`userId`, `orgId`)")

        // copy data
        db.execSQL(
            "INSERT OR IGNORE INTO `AppticsUserInfo` (`rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, " +
                "`appticsOrgId`, `fromOldSDK`, `isCustomerTracked`, `userProperties`) SELECT `rowId`, `userId`, `appVersionId`, `isCurrent`, " +
                "`appticsUserId`, `orgId`, `appticsOrgId`, `fromOldSDK`, `isCustomerTracked`, `userProperties` FROM temp_AppticsUserInfo"
        )
        // drop temp table
        db.execSQL("DROP TABLE temp_AppticsUserInfo")
    }
}
