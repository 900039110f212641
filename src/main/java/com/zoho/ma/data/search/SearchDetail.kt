/*
 * Holds one decoded search result: a total count and module name, plus one nullable list for each
 * result kind, left null when absent from the input.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * total_count and module_name have no defaults, so decoding throws when either key is missing.
 */
@Serializable
data class SearchDetail(
        val campaigns: ArrayList<EmailCampaignResponse>? = null,
        @SerialName("total_count")
        val totalCount: Long,
        @SerialName("module_name")
        val moduleName: String,
        val list: ArrayList<ListResponse>? = null,
        val tags: ArrayList<TagResponse>? = null,
        val contacts: ArrayList<ContactResponse>? = null,
        val segments: ArrayList<SegmentResponse>? = null,
        @SerialName("sms_campaigns")
        val smsCampaigns: ArrayList<SMSCampaignResponse>? = null,
        val planner: ArrayList<PlannerResponse>? = null,
        val journeys: ArrayList<JourneyResponse>? = null
)
