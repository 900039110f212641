/*
 * Hands the user to userDao.updateUserAndUpdateIsCurrent directly, with no transaction around the
 * call.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserBecomingCurrent(userInfo: AppticsUserInfo) {
    userDao.updateUserAndUpdateIsCurrent(userInfo)
}
