/*
 * Queries a non-fatal keyed by the referenced non-fatal's row id and timestamp plus the group's
 * device and user; an empty reference returns null without a query.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

import kotlin.jvm.internal.Ref

internal suspend fun loadNextNonFatalInGroup(
    db: AppticsDB,
    nextNonFatal: Ref.ObjectRef<NonFatalStats?>,
    nonFatalGroup: ExceptionGroups
): NonFatalStats? {
    val nonFatal = nextNonFatal.element ?: return null
    return db.nonFatalDao.getNonFatal(
        nonFatalGroup.deviceRowId,
        nonFatalGroup.userRowId,
        nonFatal.rowId,
        nonFatal.firstAttemptTimestamp
    )
}
