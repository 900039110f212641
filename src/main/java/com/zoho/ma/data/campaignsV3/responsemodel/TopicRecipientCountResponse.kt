/*
 * Wraps a TopicRecipientCount read from the campaign_details key, deserialized directly into the
 * domain type with no mapping step.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.TopicRecipientCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopicRecipientCountResponse(@SerialName("campaign_details") val campaignDetail: TopicRecipientCount)
