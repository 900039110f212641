/*
 * Persists the given engagement object's current field values through the DAO update.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateEngagement(db: AppticsDB, engagementStats: EngagementStats) {
    db.getEngagementDao().update(engagementStats)
}
