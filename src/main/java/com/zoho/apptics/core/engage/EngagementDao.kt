/*
 * Stores EngagementStats rows, reached through AppticsDB's getEngagementDao. Single rows are named
 * by their Int row id, and the other calls act on rows by sync counters, attempt times or age.
 */
package com.zoho.apptics.core.engage



interface EngagementDao {

    suspend fun insert(engagementStats: EngagementStats)

    suspend fun update(engagementStats: EngagementStats)

    suspend fun updateSyncFailedCounter(rowId: Int)

    suspend fun deleteEngagement(rowId: Int)

    suspend fun deleteWithSyncFailedThreshold(i: Int)

    /**
     * The limit is in milliseconds since the epoch, the scale that getCurrentTime gives.
     */
    suspend fun deleteOlderData(timeInMillisBefore: Long)

    /**
     * There are two fetchEngagement calls: this one by row id and one that takes no id.
     */
    suspend fun fetchEngagement(rowId: Int): EngagementStats?

    suspend fun getEngagement(rowId: Int): EngagementStats?

    suspend fun fetchEngagement(): EngagementStats?

    suspend fun count(): Int

    suspend fun deleteAttemptsExceed()


    suspend fun resetAttempt(rowId: Int, lastAttemptTime: Long)

    suspend fun updatePreviousSyncTime(rowId: Int, lastAttemptTime: Long)
}
