/*
 * Models one activity status in a report: its name, its count, and its percentage, which arrives
 * as a string.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class ActivityStatusObject(
    @SerialName(value = "activity_status_count")
    val activityStatusCount: Int,

    @SerialName(value = "activity_status_name")
    val activityStatusName: String,

    @SerialName(value = "activity_status_percentage")
    val activityStatusPercentage: String
)
