/*
 * Decodes the device_reports array into UserAgentStatsDataModel rows, the same row type that
 * delivery reports use.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.UserAgentStatsDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatsResponse(
    @SerialName("device_reports")
    val deviceStatsReports: List<UserAgentStatsDataModel>
)
