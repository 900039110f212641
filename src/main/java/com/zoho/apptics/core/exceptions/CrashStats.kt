/*
 * Holds one crash record: device and user row ids plus mutable retry, sync and JSON state; only
 * the two ids count in equality.
 */
package com.zoho.apptics.core.exceptions

data class CrashStats(val deviceRowId: Int, val userRowId: Int) {
    var rowId: Int = 0
    var retryCount = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
    var sessionStartTime = 0L
    var syncFailedCounter = 0
    var crashJson: String = ""
}
