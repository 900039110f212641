/*
 * Queries a non-fatal for the group's device and user, passing row id 0 and the group's first
 * attempt timestamp to the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun loadFirstNonFatalInGroup(
    db: AppticsDB,
    nonFatalGroup: ExceptionGroups
): NonFatalStats? =
    db.nonFatalDao.getNonFatal(
        nonFatalGroup.deviceRowId,
        nonFatalGroup.userRowId,
        0,
        nonFatalGroup.firstAttemptTimestamp
    )
