package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * Not atomic by itself; addUserRowId wraps this in a Room transaction.
 */
internal suspend fun AppticsDB.replaceCurrentUser(newUserInfo: AppticsUserInfo): Long {
    // Clears the current flag first, so the previous user is not left current.
    userDao.updateIsCurrentToFalse()
    val id: Long = userDao.insert(newUserInfo)
    return id
}
