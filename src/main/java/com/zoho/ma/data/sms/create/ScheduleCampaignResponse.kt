/*
 * Wraps the schedule under the JSON key sms_campaign, which decodes to null when absent.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleCampaignResponse(
    @SerialName("sms_campaign") val smsCampaign: ScheduleCampaign? = null
)
