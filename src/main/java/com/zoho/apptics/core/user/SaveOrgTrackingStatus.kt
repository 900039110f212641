/*
 * Saves the tracking status by passing the whole user object to userDao.update, with no
 * transaction here.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.saveOrgTrackingStatus(appticsUserInfo: AppticsUserInfo) {
    userDao.update(appticsUserInfo)
}
