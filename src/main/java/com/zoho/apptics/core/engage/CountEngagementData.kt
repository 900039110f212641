/*
 * Counts the stored engagement rows through the guarded database call; the result is nullable.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.safeDbCall

internal suspend fun AppticsEngagementManagerImpl.countEngagementData(): Int? {
    return appticsDb.safeDbCall {
        engagementDao.count()
    }
}
