/*
 * Room entity for the nonfatals table, where each row holds one non-fatal's JSON plus sync
 * bookkeeping.
 */
package com.zoho.apptics.core.exceptions

@androidx.room.Entity(tableName = "nonfatals")
data class NonFatalStats(val deviceRowId:Int, val userRowId:Int, val sessionId:Long) {
    @androidx.room.PrimaryKey(autoGenerate = true)
    var rowId = 0
    var firstAttemptTimestamp:Long = 0L
    var lastAttemptTimestamp:Long = 0L
    var retryCount = 0
    var sessionStartTime = 0L
    var syncFailedCounter = 0
    var nonFatalJson = ""
}
