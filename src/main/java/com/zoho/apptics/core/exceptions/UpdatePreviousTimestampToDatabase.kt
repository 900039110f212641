/*
 * Records the last sync-attempt time on crash or non-fatal rows, choosing the DAO by exception
 * type.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updatePreviousTimestampToDatabase(
    crashType: ExceptionManagerImpl.ExceptionType,
    rowIds: ArrayList<Int>,
    lastAttemptTime:Long) {
    // Types other than CRASH and NONFATAL return early, so nothing is written or logged.
    when (crashType) {
        ExceptionManagerImpl.ExceptionType.CRASH -> crashDao.updatePreviousSyncTime(rowIds,lastAttemptTime)
        ExceptionManagerImpl.ExceptionType.NONFATAL -> nonFatalDao.updatePreviousSyncTime(rowIds,lastAttemptTime)
        else -> return
    }
    DebugLogger.debug("AppticsCrashTracker - Updated the last attempt time for rows: $rowIds")
}
