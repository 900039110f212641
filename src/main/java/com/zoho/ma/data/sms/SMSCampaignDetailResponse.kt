/*
 * Holds the details of one SMS campaign as decoded from a JSON object with kotlinx.serialization.
 * Each property is bound to a snake_case key by @SerialName, so the Kotlin names can be renamed
 * without changing the wire format, while editing a SerialName string changes which key is read.
 * Nested objects such as recipient info, credit and shortened-URL data decode into their own
 * serializable types.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that leaves out any key still
 * decodes and the missing value reads as null; callers must null-check each one. Times arrive
 * twice, as epoch-millisecond Longs and as date Strings. The add_unsubscribe and is_gateway_denied
 * flags are typed String, unlike the Boolean is_exclude_* flags, so a JSON boolean in those keys
 * would not match the declared type.
 */
@Serializable
data class SMSCampaignDetailResponse(
    @SerialName("sms_campaign_name") val smsCampaignName: String? = null,
    @SerialName("unsubscribe_text") val unsubscribeText: String? = null,
    @SerialName("dlt_template_id") val dltTemplateID: String? = null,
    @SerialName("clicked_count") val clickedCount: Long? = null,
    @SerialName("unsubscribe_url") val unsubscribeURL: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("sms_campaign_status") val smsCampaignStatus: String? = null,
    @SerialName("created_time_ms") val createdTimeMS: Long? = null,
    @SerialName("delivered_count") val deliveredCount: Long? = null,
    @SerialName("license_breach_details") val licenseBreachDetails: LicenseBreachDetails? = null,
    @SerialName("add_unsubscribe") val addUnsubscribe: String? = null,
    @SerialName("updated_time_ms") val updatedTimeMS: Long? = null,
    @SerialName("sms_gateway") val smsGateway: String? = null,
    @SerialName("is_gateway_denied") val isGatewayDenied: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("updated_date") val updatedDate: String? = null,
    @SerialName("sent_count") val sentCount: Long? = null,
    @SerialName("sms_campaign_id") val smsCampaignID: String? = null,
    @SerialName("recipient_info") val recipientInfo: RecipientInfo? = null,
    @SerialName("country_originators") val countryOriginators: List<CountryOriginator>? = null,
    @SerialName("recipient_counts_object") val recipientCounts: RecipientsCount? = null,
    @SerialName("sms_credit_object") val smsCreditObject: SmsCreditObject? = null,
    @SerialName("timezone") val timeZone: String? = null,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    @SerialName("exclude_segment_id") val excludedSegmentId: String? = null,
    @SerialName("shorten_url") val shortenURL: ShortenURL? = null,
    @SerialName("timezone_short") val timeZoneShort: String? = null,
    @SerialName("payment_page_url") val paymentPageUrl: String? = null,
    @SerialName("short_url") val shortUrl: String? = null,
    @SerialName("available_credits") val availableCredits: Long? = null,
    @SerialName("is_exclude_engaged_contacts") val isExcludeEngagedContacts: Boolean? = null,
    @SerialName("is_exclude_unengaged_contacts") val isExcludeUnengagedContacts: Boolean? = null,
    @SerialName("is_shorten_url_global_enabled") val isShortenUrlGlobalEnabled: Boolean? = null,
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("scheduled_time_ms") val scheduledTimeMs: Long? = null,
    @SerialName("unsub_url_suffix") val unsubUrlSuffix: String? = null,
    @SerialName("unsub_url_prefix") val unsubUrlPrefix: String? = null
)
