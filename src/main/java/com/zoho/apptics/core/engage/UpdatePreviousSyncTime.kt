/*
 * Stores previousUpdateTime as the previous sync time of one engagement row.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun updatePreviousSyncTime(db: AppticsDB, engagementRowId: Int, previousUpdateTime: Long) {
    db.getEngagementDao().updatePreviousSyncTime(engagementRowId, previousUpdateTime)
}
