/*
 * Queries a crash for the group's device and user, passing row id 0 and the group's first attempt
 * timestamp.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun loadFirstCrashInGroup(
    db: AppticsDB,
    crashGroup: ExceptionGroups
): CrashStats? =
    db.crashDao.getCrash(
        crashGroup.deviceRowId,
        crashGroup.userRowId,
        0,
        crashGroup.firstAttemptTimestamp
    )
