/*
 * Writes the given user row back through the DAO's aborting update.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.markUserIdAsObtainedFromOldSdkUpdate(userInfo: AppticsUserInfo) {
    this.userDao.update(userInfo)
}
