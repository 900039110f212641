/*
 * Deserializes a JSON object whose "lead_exit_metrics" key holds a StateData value.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalAchievedMetricResponse(
    @SerialName("lead_exit_metrics")
    val leadExitMetrics: StateData
)
