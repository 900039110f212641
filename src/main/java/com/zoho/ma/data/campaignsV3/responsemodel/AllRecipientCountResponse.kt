/*
 * Wraps the AllRecipientCount decoded from the campaign_details key, which has no default and so
 * must be present.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.AllRecipientCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllRecipientCountResponse (
    @SerialName("campaign_details")
    val campaignDetail: AllRecipientCount
)
