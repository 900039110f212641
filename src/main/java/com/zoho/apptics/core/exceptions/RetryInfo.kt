/*
 * Holds a retry count and the timestamps of the first and last attempts.
 */
package com.zoho.apptics.core.exceptions

data class RetryInfo(
    var retryCount:Int?,
    var firstAttemptTimestamp:Long?,
    var lastAttemptTimestamp:Long?
)
