/*
 * Stores CrashStats rows, reached through AppticsDB's getCrashDao. Its calls match ANRDao's one
 * for one, with ExceptionGroups in the place of ANRGroups for grouping stored crashes.
 */
package com.zoho.apptics.core.exceptions



interface CrashDao {

    suspend fun insert(crashStats: CrashStats): Long

    suspend fun updateAll(crashStats: List<CrashStats>)

    suspend fun resetAttempt(ids: List<Int>, lastAttemptTime: Long)

    suspend fun updateSyncFailedCounter(ids: List<Int>)

    suspend fun getCrashGroups(): List<ExceptionGroups>

    /**
     * Filters by device row, user row and first attempt time with a lastRowId, as ANRDao.getANR
     * does.
     */
    suspend fun getCrash(deviceRowId: Int, userRowId: Int, lastRowId: Int, firstAttempt: Long): CrashStats?


    suspend fun getCrashes(ids: List<Int>): List<CrashStats>

    suspend fun count(): Int

    suspend fun deleteCrashes(ids: List<Int>)

    suspend fun updatePreviousSyncTime(ids: List<Int>, timeStamp: Long)

    /**
     * The limit is in epoch milliseconds, like getCurrentTime.
     */
    suspend fun deleteOlderCrash(timeInMillisBefore: Long)

    suspend fun deleteAttemptsExceed()

    suspend fun deleteCrashesWithSyncFailedThresold(syncFailedCount: Int)

}
