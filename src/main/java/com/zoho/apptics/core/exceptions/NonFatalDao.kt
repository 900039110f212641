/*
 * Declares storage calls for non-fatal records: inserting and updating them, listing groups keyed
 * by device, user and first attempt time, looking rows up by id or session, and updating or
 * deleting rows by id.
 */
package com.zoho.apptics.core.exceptions




interface NonFatalDao {
    suspend fun insert(nonFatal: NonFatalStats)

    suspend fun updateAll(nonfatals: List<NonFatalStats>)

    suspend fun getNonFatalGroups(): List<ExceptionGroups>

    suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>

    /**
     * This call and resetAttempt are the only ones here that are not suspend functions, and this
     * one takes an ArrayList rather than a List.
     */
    fun getNonFatals(nonFatalIds: ArrayList<Int>): List<NonFatalStats>

    /**
     * Matches on the three keys of an ExceptionGroups entry plus a row id; the result is nullable.
     */
    suspend fun getNonFatal(deviceRowId: Int, userRowId: Int, rowId: Int, firstAttemptTimeStamp: Long): NonFatalStats?

    fun resetAttempt(rowIds: List<Int>, lastAttemptTimestamp: Long)

    suspend fun updatePreviousSyncTime(rowIds: List<Int>, lastAttemptTime: Long)

    suspend fun updateSyncFailedCounter(rowIds: List<Int>)

    suspend fun deleteNonFatals(rowIds: List<Int>)

    suspend fun deleteNonFatalsWithSyncFailedThresold(syncFailedThreshold: Int)

    suspend fun deleteAttemptsExceed()

    suspend fun deleteOlderNonFatals(timeInMillisBefore: Long)

    suspend fun deleteOlderNonFatal(rowIds: List<Int>)
}
