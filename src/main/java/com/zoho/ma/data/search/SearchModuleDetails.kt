package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Search result details for a single module. Every field is optional and defaults to null.
 */
@Serializable
data class SearchModuleDetails(
    @SerialName("module_name") val moduleName: String? = null,
    @SerialName("total_count") val totalCount: Long? = null,
    @SerialName("has_more") val hasMore: Boolean? = null,
    val campaigns: List<SearchCampaignItem>? = null,
    val list: List<SearchListItem>? = null,
    val contacts: List<SearchContactItem>? = null,
    val segments: List<SearchSegmentItem>? = null,
    val tags: List<SearchTagItem>? = null,
    val journeys: List<SearchJourneyItem>? = null,
    val library: List<SearchLibraryItem>? = null,
    @SerialName("sms_campaigns") val smsCampaigns: List<SearchSmsCampaignItem>? = null,
    @SerialName("whatsapp_campaigns") val whatsappCampaigns: List<SearchWhatsappCampaignItem>? = null,
    @SerialName("whatsapp_templates") val whatsappTemplates: List<SearchWhatsappTemplateItem>? = null,
    @SerialName("signup_forms") val signupForms: List<SearchSignupFormItem>? = null,
)
