/*
 * Describes one campaign entry decoded from JSON with kotlinx.serialization, mapping the payload's
 * snake_case keys onto Kotlin properties through SerialName.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Properties without defaults are required, so decoding fails if their key is missing; the
 * nullable ones defaulting to null may be absent. Both counts are decoded through
 * LongOrStringSerializer, the times and dates stay strings, and the report stats stay an undecoded
 * JsonElement tree.
 */
@Serializable
data class CampaignListDetailResponse(
    @SerialName("advancetype") val advanceType: Int,
    @SerialName("content_id") val contentId: String,
    @SerialName("opens_count") @Serializable(with = LongOrStringSerializer::class) val opensCount: Long? = null,
    @SerialName("campaign_thumbnail_url") val campaignThumbnailUrl: String,
    @SerialName("campaign_type") val campaignType: String,
    @SerialName("clicks_count") @Serializable(with = LongOrStringSerializer::class) val clicksCount: Long? = null,
    @SerialName("timezone_short") val timezoneShort: String? = null,
    @SerialName("created_by") val createdBy: String,
    val zuid: String,
    @SerialName("created_time_ms") val createdTimeMs: String,
    @SerialName("updated_time_ms") val updatedTimeMs: String,
    val name: String,
    @SerialName("chain_info") val chainInfo: String? = null,
    @SerialName("child_type") val childType: String? = null,
    val id: String,
    @SerialName("created_date") val createdDate: String,
    @SerialName("updated_date") val updatedDate: String,
    val status: String,
    @SerialName("cmp_report_stats")
    val campaignReport: JsonElement? = null

)
