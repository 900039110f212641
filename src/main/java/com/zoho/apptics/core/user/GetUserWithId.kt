/*
 * Fetches a user by id and org, replacing a null orgId with an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithId(id: String, orgId: String?): AppticsUserInfo? {
    return userDao.getUserWithId(id, orgId ?: "")
}
