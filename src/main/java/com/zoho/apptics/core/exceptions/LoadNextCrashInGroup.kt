/*
 * Queries a crash keyed by the referenced crash's row id and timestamp plus the group's device and
 * user; an empty reference returns null without a query.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

import kotlin.jvm.internal.Ref

internal suspend fun loadNextCrashInGroup(
    db: AppticsDB,
    nextCrash: Ref.ObjectRef<CrashStats?>,
    crashGroup: ExceptionGroups
): CrashStats? {
    val crash = nextCrash.element ?: return null
    return db.crashDao.getCrash(
        crashGroup.deviceRowId,
        crashGroup.userRowId,
        crash.rowId,
        crash.firstAttemptTimestamp
    )
}
