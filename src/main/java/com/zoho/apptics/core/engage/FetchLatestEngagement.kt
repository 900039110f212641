/*
 * Reads one engagement row through the DAO's no-argument fetchEngagement; the result may be null.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun fetchLatestEngagement(db: AppticsDB): EngagementStats? {
    return db.getEngagementDao().fetchEngagement()
}
