/*
 * Decodes a group report payload into optional per-channel reports and a list of countries.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing channel key decodes to null and a missing "countries" key decodes to an empty list.
 */
@Serializable
data class GetGroupReportsResponse(
    @SerialName("email_campaigns") val emailCampaigns: ChannelGroupReport? = null,
    @SerialName("SMS_campaigns") val smsCampaigns: ChannelGroupReport? = null,
    @SerialName("whatsapp_campaigns") val whatsappCampaigns: ChannelGroupReport? = null,
    val countries: List<GroupReportCountry> = emptyList(),
)
