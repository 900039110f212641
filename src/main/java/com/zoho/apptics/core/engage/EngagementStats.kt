package com.zoho.apptics.core.engage

/**
 * Represents an engagement entity.
 *
 * @property rowId The unique identifier for the engagement.
 * @property deviceRowId The device row in the analytics database.
 * @property userRowId The user row associated with the engagement.
 * @property sessionStartTime The timestamp when the session started.
 * @property statsJson The JSON string containing engagement statistics.
 * @property firstAttemptTimestamp The timestamp of the first attempt.
 * @property lastAttemptTimestamp The timestamp of the last attempt.
 * @property retryCount The number of retry attempts.
 * @property syncFailedCounter The number of sync failed attempts.
 */
data class EngagementStats(
    val deviceRowId: Int,
    val userRowId: Int
) {
    /**
     * Only deviceRowId and userRowId take part in equals, hashCode and copy; these body fields are
     * ignored and start at zero.
     */
    var rowId: Int = 0
    var sessionStartTime: Long = 0
    /**
     * Empty until filled; the timestamps and counters below also start at zero.
     */
    var statsJson: String = ""
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
    var retryCount: Int = 0
    var syncFailedCounter: Int = 0
}
