/*
 * Inserts a non-fatal row, then writes a debug log once the insert has returned.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertNonFatalStats(nonFatal: NonFatalStats) {
    nonFatalDao.insert(nonFatal)
    DebugLogger.debug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
}
