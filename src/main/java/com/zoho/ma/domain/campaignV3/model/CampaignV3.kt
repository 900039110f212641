/*
 * Holds one campaign record that kotlinx.serialization maps to and from JSON, with SerialName
 * binding snake_case keys to properties. The last seven properties default to null or empty and
 * are var, so they can be set on an instance after decoding.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Properties without defaults must be present or decoding fails. updatedDateIso accepts an
 * explicit null but not a missing key. cmpReportStats stays an unparsed JsonElement.
 */
@Serializable
data class CampaignV3(
    val id: String,
    val name: String,
    @SerialName("advancetype")
    val advanceType: Int,
    @SerialName("opens_count")
    val opensCount: String = "",
    @SerialName("campaign_type")
    val campaignType: String,
    @SerialName("clicks_count")
    val clicksCount: String = "",
    @SerialName("created_by")
    val createdBY: String,
    @SerialName("created_date")
    val createdDateIso: String,
    @SerialName("updated_date")
    val updatedDateIso: String?,
    var status: String,
    @SerialName("cmp_report_stats")
    val cmpReportStats: JsonElement? = null,
    var createdDate: String? = null,
    var createdTime: String? = null,
    var updatedDate: String? = null,
    var updatedTime: String? = null,
    var sectionHeaderDate: String? = null,
    var opensCountResolved: String = "",
    var clicksCountResolved: String = ""
)
