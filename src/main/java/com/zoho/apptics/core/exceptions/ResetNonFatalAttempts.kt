/*
 * Resets attempt state for the given non-fatal rows against the previous non-fatal sync timestamp,
 * logs them, and returns the non-fatal DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.resetNonFatalAttempts(rowIds: ArrayList<Int>, manager: ExceptionManagerImpl) = nonFatalDao.apply {
    resetAttempt(rowIds, manager.getPreviousSyncNonFatalStatsTimestamp())
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
}
