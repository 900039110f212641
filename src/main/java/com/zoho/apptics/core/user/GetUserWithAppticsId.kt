/*
 * Fetches the user matching an Apptics id from userDao, returning null when absent.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithAppticsId(appticsId: String): AppticsUserInfo? {
    return userDao.getUserWithAppticsId(appticsId)
}
