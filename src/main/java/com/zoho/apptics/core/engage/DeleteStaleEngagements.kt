/*
 * Purges engagement rows in three sequential DAO passes: by age, then by sync-failure count, then
 * by attempts.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun deleteStaleEngagements(db: AppticsDB, cal: Calendar, maxEngagementFailureThreshold: Int) {
    // The age cutoff is cal's time in epoch milliseconds.
    db.getEngagementDao().deleteOlderData(cal.timeInMillis)
    db.getEngagementDao().deleteWithSyncFailedThreshold(maxEngagementFailureThreshold)
    db.getEngagementDao().deleteAttemptsExceed()
}
