/*
 * Returns the highest-rowid row for a user and org id, matching a null org id as an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.removeUserGetUser(userId: String, orgId: String?): AppticsUserInfo? {
    return this.userDao.getUserWithId(
        userId,
        orgId ?: ""
    )
}
