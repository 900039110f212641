/*
 * Resets the retry attempt data of one engagement row, passing the previous sync timestamp.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.safeDbCall

internal suspend fun AppticsEngagementManagerImpl.resetAttempt(engagementRowId: Int) {
    appticsDb.safeDbCall {
        engagementDao.resetAttempt(engagementRowId, previousSyncTimestamp.get())
    }
}
