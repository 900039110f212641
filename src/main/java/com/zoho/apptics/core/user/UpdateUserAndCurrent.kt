package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * Makes the same DAO call as updateUserBecomingCurrent, so both behave identically.
 */
internal suspend fun AppticsDB.updateUserAndCurrent(userInfo: AppticsUserInfo) {
    userDao.updateUserAndUpdateIsCurrent(userInfo)
}
