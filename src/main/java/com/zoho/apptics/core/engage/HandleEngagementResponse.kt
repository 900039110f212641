/*
 * Settles an engagement row after a sync call: success deletes the row, and failure increments its
 * sync-failed counter.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun handleEngagementResponse(
    db: AppticsDB,
    appticsResponse: AppticsResponse,
    engagementRowId: Int,
    manager: AppticsEngagementManagerImpl
) {
    if (appticsResponse.isSuccess) {
        db.getEngagementDao().deleteEngagement(engagementRowId)
    } else {
        db.getEngagementDao().updateSyncFailedCounter(engagementRowId)
        // Only unknown-host and throttling failures also reset the row's attempt through the
        // manager; any other failure keeps just the incremented counter.
        if (appticsResponse.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST || appticsResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
            DebugLogger.debug("Engagement sync failed for rowId $engagementRowId with status code ${appticsResponse.statusCode}")
            manager.resetAttempt(engagementRowId)
        }
    }
}
