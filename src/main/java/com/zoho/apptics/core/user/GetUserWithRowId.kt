/*
 * Fetches a user by its integer row id through userDao, which may return null.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithRowId(rowId: Int): AppticsUserInfo? {
    return userDao.getUserWithRowId(rowId)
}
