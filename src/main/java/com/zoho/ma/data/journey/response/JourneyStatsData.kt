/*
 * Holds five counts decoded from JSON with kotlinx.serialization; none has a default, so any
 * missing key makes decoding fail.
 */
package com.zoho.ma.data.journey.response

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
