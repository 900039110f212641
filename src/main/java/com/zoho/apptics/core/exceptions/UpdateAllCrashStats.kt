/*
 * Writes the given crash stats back in one DAO update call.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateAllCrashStats(db: AppticsDB, crashes: List<CrashStats>) {
    db.crashDao.updateAll(crashes)
}
