/*
 * Looks up one engagement row by its rowId; the result may be null.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun getEngagementById(db: AppticsDB, engagementRowId: Int): EngagementStats? {
    return db.getEngagementDao().getEngagement(engagementRowId)
}
