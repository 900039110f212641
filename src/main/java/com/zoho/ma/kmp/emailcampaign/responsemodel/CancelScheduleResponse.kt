/*
 * Wraps CancelScheduleData, which @SerialName maps from the JSON key campaign_details onto the
 * campaignDetail property.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelScheduleResponse(@SerialName("campaign_details") val campaignDetail: CancelScheduleData)
