/*
 * Models the JSON reply to a recipient update on an SMS campaign, decoded with
 * kotlinx.serialization. SerialName maps its snake_case keys onto camelCase properties, and every
 * field except the campaign id defaults to null.
 */
package com.zoho.ma.data.sms.create

import com.zoho.ma.data.sms.RecipientsCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding fails if sms_campaign_id is absent. The country_originators, sms_credit_object and from
 * fields stay raw JsonObject values, so callers must read their keys themselves.
 */
@Serializable
data class UpdateRecipientsResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String? = null,
    @SerialName("status_message") val statusMessage: String? = null,
    @SerialName("status_code") val statusCode: Long? = null,
    @SerialName("exclude_segment_id") val excludeSegmentID: String? = null,
    @SerialName("sms_campaign_status") val smsCampaignStatus: String? = null,
    val recipients: Recipients? = null,
    @SerialName("country_originators") val countryOriginators: JsonObject? = null,
    @SerialName("sms_gateway") val smsGateway: String? = null,
    @SerialName("recipient_counts_object") val recipientCountsObject: RecipientsCount? = null,
    @SerialName("sms_credit_object") val smsCreditObject: JsonObject? = null,
    val from: JsonObject? = null,
    @SerialName("phone_field_id") val phoneFieldID: String? = null,
    @SerialName("sms_campaign_id") val smsCampaignID: String
)
