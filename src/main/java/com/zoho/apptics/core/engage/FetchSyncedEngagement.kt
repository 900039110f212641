/*
 * Re-reads an engagement from the database by its rowId, and returns null when given null.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun fetchSyncedEngagement(db: AppticsDB, engagementStats: EngagementStats?): EngagementStats? {
    engagementStats ?: return null
    return db.getEngagementDao().fetchEngagement(engagementStats.rowId)
}
