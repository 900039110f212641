/*
 * Overwrites the stored user row that has the same primary key as the given one.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.saveSyncedUser(userInfoToUpdate: AppticsUserInfo) {
    this.userDao.update(userInfoToUpdate)
}
