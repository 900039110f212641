/*
 * Settles a batch of non-fatal rows after an upload attempt, mirroring the crash handler: a
 * successful response deletes the processed rows, and any other response raises their sync-failure
 * counter.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun AppticsDB.updateNonFatalWithResponse(response:AppticsResponse,  processedRows:ArrayList<Int>, exceptionManager: ExceptionManagerImpl){
    if(response.isSuccess){
        nonFatalDao.deleteNonFatals(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent Non fatal have been cleared.")
    }
    else{
        nonFatalDao.updateSyncFailedCounter(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Non fatal process rows: $processedRows")
        // Unknown-host failures also reset the rows' attempt data through the exception manager,
        // after the counter update and the log.
        if(response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            exceptionManager.resetAttemptsNonFatals(processedRows)
        }
    }
}
