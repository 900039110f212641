/*
 * Decodes a list's id and name from JSON as a campaign recipient; both keys are required because
 * they have no defaults.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.domain.campaign.model.CampaignRecipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListInfo(
    @SerialName("list_id")
    val listId: String,
    @SerialName("list_name")
    val listName: String,
) : CampaignRecipient()
