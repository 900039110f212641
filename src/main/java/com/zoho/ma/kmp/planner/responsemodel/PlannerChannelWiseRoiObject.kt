/*
 * Holds one channel's ROI as text, read from the JSON keys channel_name and roi.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerChannelWiseRoiObject(
    @SerialName("channel_name")
    val channelName: String,
    val roi:         String,
)
