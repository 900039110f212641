/*
 * Prunes stored non-fatals in three passes: over the sync-failure threshold, older than a cutoff
 * time, then over the attempt limit. It returns the DAO for further calls.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

import java.util.Calendar

internal suspend fun removeOutdatedNonFatals(
    db: AppticsDB,
    exceptionManagerImpl: ExceptionManagerImpl,
    calendar: Calendar
): NonFatalDao {
    val nonFatalDao = db.nonFatalDao
    nonFatalDao.deleteNonFatalsWithSyncFailedThresold(exceptionManagerImpl.syncFailedThreshold)
    // The caller must set the calendar to the cutoff beforehand, because its current millis are
    // used unchanged.
    val oldStamp = calendar.timeInMillis
    nonFatalDao.deleteOlderNonFatals(oldStamp)
    nonFatalDao.deleteAttemptsExceed()
    DebugLogger.debug("AppticsCrashTracker - Removed the old non fatal that are either greater than " + exceptionManagerImpl.syncFailedThreshold + " or older than 7 days.")
    return nonFatalDao
}
