package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

/**
 * Removes out-of-date crashes from the database and returns the crash DAO.
 */
internal suspend fun ExceptionManagerImpl.removeOutdatedCrashes(
    db: AppticsDB,
    cal: Calendar
): CrashDao {
    val crashDao = db.crashDao

    // Deleting out-of-date crash stats.
    crashDao.deleteCrashesWithSyncFailedThresold(syncFailedThreshold)
    // cal comes from the caller and sets the cutoff; crashes dated before it are removed.
    crashDao.deleteOlderCrash(cal.timeInMillis)
    crashDao.deleteAttemptsExceed()

    DebugLogger.debug(
        "AppticsCrashTracker - Removed the old crashes that are either greater than $syncFailedThreshold or older than 7 days."
    )

    // Returned after the purges, so callers only see the crashes that are left.
    return crashDao
}
