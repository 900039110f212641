/*
 * Describes a cloned SMS campaign as decoded by kotlinx.serialization, with each property bound to
 * a snake_case JSON key through @SerialName.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON decodes to null
 * rather than failing.
 */
@Serializable
data class CloneSmsCampaign(
    @SerialName("sms_campaign_name") val smsCampaignName: String? = null,
    @SerialName("sms_campaign_status") val smsCampaignStatus: String? = null,
    @SerialName("unsubscribe_text") val unsubscribeText: String? = null,
    @SerialName("add_unsubscribe") val addUnsubscribe: Boolean? = null,
    @SerialName("sms_gateway") val smsGateway: String? = null,
    @SerialName("is_gateway_denied") val isGatewayDenied: Boolean? = null,
    @SerialName("unsubscribe_url") val unsubscribeURL: String? = null,
    @SerialName("ready_to_review") val readyToReview: Boolean? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("sms_campaign_id") val smsCampaignID: String? = null
)
