/*
 * Wraps the "channel_wise_roi" JSON array of per-channel ROI entries, left null when the key is
 * absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerChannelWiseROIReportObject(
    @SerialName("channel_wise_roi")
    val channelWiseRoi: List<PlannerChannelWiseRoiObject>? = null
)
