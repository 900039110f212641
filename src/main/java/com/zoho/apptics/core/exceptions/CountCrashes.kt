/*
 * Suspends to return the crash row count from the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.countCrashes(): Int {
    return crashDao.count()
}
