/*
 * Inserts a crash row and returns the DAO result converted to Int.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertCrashStats(crash: CrashStats): Int {
    return crashDao.insert(crash).toInt()
}
