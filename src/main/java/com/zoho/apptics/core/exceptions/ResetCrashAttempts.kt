/*
 * Resets attempt state for the given crash rows against the previous crash sync timestamp, logs
 * them, and returns the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.resetCrashAttempts(rowIds: ArrayList<Int>, manager: ExceptionManagerImpl) = crashDao.apply {
    resetAttempt(rowIds, manager.getPreviousSyncCrashTimestamp())
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
}
