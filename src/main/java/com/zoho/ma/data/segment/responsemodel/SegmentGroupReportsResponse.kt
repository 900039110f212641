/*
 * Decodes a segment group report into separate email, SMS and WhatsApp campaign results plus a
 * per-country list of click and open counts.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits any key still decodes: a missing channel
 * becomes null.
 */
@Serializable
data class SegmentGroupReportsResponse(
    @SerialName("email_campaigns")
    val emailCampaigns: SegmentChannelGroupReport? = null,
    @SerialName("SMS_campaigns")
    val smsCampaigns: SegmentChannelGroupReport? = null,
    @SerialName("whatsapp_campaigns")
    val whatsappCampaigns: SegmentChannelGroupReport? = null,
    /** Per-country breakdown; empty when the payload has none. */
    @SerialName("countries")
    val countries: List<SegmentGroupReportCountry> = emptyList(),
)
