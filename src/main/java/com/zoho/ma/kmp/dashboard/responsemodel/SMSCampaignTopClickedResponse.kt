/*
 * Wraps the list found under the sms_campaigns key; if that key is absent, decoding yields an
 * empty list.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SMSCampaignTopClickedResponse(
    @SerialName("sms_campaigns")
    val topClickedCampaigns : List<SmsCampaignTopClickResponse> = emptyList()
)
