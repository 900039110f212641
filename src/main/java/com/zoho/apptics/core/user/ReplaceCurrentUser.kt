package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * Not atomic by itself; insertAsCurrentUser wraps this in a Room transaction.
 */
internal suspend fun AppticsDB.replaceCurrentUser(newUserInfo: AppticsUserInfo): Long {
    // Clears the current flag first, so the previous user is not left current.
    userDao.updateIsCurrentToFalse()
    return userDao.insert(newUserInfo)
}
