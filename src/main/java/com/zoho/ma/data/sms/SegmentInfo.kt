/*
 * Serializable segment with its ID and name, usable wherever a CampaignRecipient is expected.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.domain.campaign.model.CampaignRecipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentInfo(
    @SerialName("segment_id") val segmentId: String,
    @SerialName("segment_name") val segmentName: String
): CampaignRecipient()
