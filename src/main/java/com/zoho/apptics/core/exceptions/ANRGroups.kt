package com.zoho.apptics.core.exceptions

/** One group of stored ANRs to sync together: same device, same user, same first attempt. */
data class ANRGroups(
    val deviceRowId: Int,
    val userRowId: Int,
    val firstAttemptTimestamp: Long,
)
