/*
 * Looks up a user by id and org, passing a null orgId to userDao as an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.findUserInfo(userId: String, orgId: String?): AppticsUserInfo? {
    return userDao.getUserWithId(userId, orgId ?: "")
}
