package com.zoho.apptics.core.exceptions

/** One group of stored crashes or non-fatals to sync together: same device, same user, same first attempt. */
data class ExceptionGroups(
    val deviceRowId: Int,
    val userRowId: Int,
    val firstAttemptTimestamp: Long,
)
