/*
 * Holds one campaign's summary values, such as name, status, creator, dates and counts, with no
 * behavior of its own.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

/**
 * The six nullable fields default to null, so callers may leave them out; every other field must
 * be given.
 */
data class CampaignListDetail(
    val advanceType: Int,
    val contentId: String,
    val opensCount: Long? = null,
    val campaignThumbnailUrl: String,
    val campaignType: String? = null,
    val clicksCount: Long? = null,
    val timezoneShort: String? = null,
    val createdBy: String,
    val zuid: String,
    val createdTimeMs: String,
    val updatedTimeMs: String,
    val name: String,
    val chainInfo: String? = null,
    val childType: String? = null,
    val id: String,
    val createdDate: String,
    val updatedDate: String,
    val status: String
)
