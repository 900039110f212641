/*
 * Fetches at most one user row by its apptics user id, or null.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserWithAppticsIdForMarking(appticsUserId: String) =
    userDao.getUserWithAppticsId(appticsUserId)
