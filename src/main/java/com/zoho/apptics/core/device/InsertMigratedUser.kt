/*
 * Module-internal helper that inserts a migrated user through userDao rather than deviceDao,
 * returning its Long.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.user.AppticsUserInfo

internal suspend fun AppticsDB.insertMigratedUser(user: AppticsUserInfo): Long {
    return userDao.insert(user)
}
