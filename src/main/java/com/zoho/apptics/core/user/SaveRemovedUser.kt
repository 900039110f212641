/*
 * Saves the given user row over its stored record, matched by primary key.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.saveRemovedUser(userInfo: AppticsUserInfo) {
    this.userDao.update(
        userInfo
    )
}
