/*
 * Suspending lookup that returns userDao's current user, or null when userDao returns none.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCurrentUser(): AppticsUserInfo? {
    return userDao.getCurrentUser()
}
