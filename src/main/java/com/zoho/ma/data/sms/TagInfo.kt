/*
 * Models a tag decoded from snake_case JSON, usable as a CampaignRecipient.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.domain.campaign.model.CampaignRecipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, since none has a default.
 */
@Serializable
data class TagInfo(
    @SerialName("tag_id")
    val tagId: String,
    @SerialName("tag_name")
    val tagName: String,
    @SerialName("tag_color")
    val tagColor: String
): CampaignRecipient()
