/*
 * Declares suspend calls for PNStats rows: insert, fetch from a row id, count sync failures, and
 * delete by age, row id or threshold.
 */
package com.zoho.apptics.pns




interface PNStatsDao {

    suspend fun deleteOlderData(timeInMillisBefore: Long)

    suspend fun deleteStats(rowIds: List<Int>)

    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    suspend fun fetchStats(fromRowId: Int): List<PNStats>

    suspend fun insert(pnStats: PNStats)

    suspend fun updateSyncFailedCounter(rowIds: List<Int>)
}
