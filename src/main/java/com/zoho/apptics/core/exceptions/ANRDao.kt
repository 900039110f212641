/*
 * Stores ANRStats rows, reached through AppticsDB's getANRDao. Rows group by ANRGroups (device
 * row, user row, first attempt time), and the bulk calls take lists of Int ids.
 */
package com.zoho.apptics.core.exceptions



interface ANRDao {

    suspend fun insert(anrStats: ANRStats): Long

    suspend fun updateAll(crashStats: List<ANRStats>)

    suspend fun resetAttempt(ids: List<Int>, lastAttemptTime: Long)

    suspend fun updateSyncFailedCounter(ids: List<Int>)


    suspend fun getANRGroups(): List<ANRGroups>

    /**
     * Takes the three keys that an ANRGroups entry from getANRGroups carries, plus a lastRowId.
     */
    suspend fun getANR(deviceRowId: Int, userRowId: Int, lastRowId: Int, firstAttempt: Long): ANRStats?


    suspend fun getANRs(ids: List<Int>): List<ANRStats>

    suspend fun count(): Int

    suspend fun deleteANR(ids: List<Int>)

    suspend fun updatePreviousSyncTime(ids: List<Int>, timeStamp: Long)


    /**
     * The limit is in epoch milliseconds, like getCurrentTime.
     */
    suspend fun deleteOldANR(timeInMillisBefore: Long)

    suspend fun deleteAttemptsExceed()

    suspend fun deleteANRWithSyncFailedThreshold(syncFailedCount: Int)
}
