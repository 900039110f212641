/*
 * Settles a batch of crash rows after an upload attempt: a successful response deletes them, and
 * any failure increments their sync-failure counter.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun AppticsDB.updateCrashWithResponse(response:AppticsResponse, processedRows:ArrayList<Int>, exceptionManager : ExceptionManagerImpl){
    if(response.isSuccess){
        crashDao.deleteCrashes(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent crashes have been cleared.")
    }
    else{
        crashDao.updateSyncFailedCounter(processedRows)
        // An unknown-host status also has the exception manager reset the attempt state for these
        // rows, in addition to the counter bump.
        if(response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            exceptionManager.resetAttemptsCrashes(processedRows)
        }
        DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
    }
}
