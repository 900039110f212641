/*
 * Holds journey enrollment counters as Long values, mapping two snake_case JSON keys through
 * SerialName.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyStatsData(
    @SerialName("re_enrolled") val reEnrolled: Long,
    @SerialName("exit_with_criteria") val exitWithCriteria: Long,
    val active: Long,
    val entered: Long,
    val completed: Long
)
