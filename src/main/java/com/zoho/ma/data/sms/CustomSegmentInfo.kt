/*
 * Identifies a campaign recipient by custom segment id; the id has no default, so decoding
 * requires that key.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.domain.campaign.model.CampaignRecipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomSegmentInfo(
    @SerialName("custom_segment_id") val customSegmentId: String
) : CampaignRecipient()
