/*
 * Holds one decoded page of SMS campaigns with the overall count and the paging values.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class SMSCampaignListResponse(

    @SerialName("sms_campaigns")
    val smsCampaigns: List<SMSCampaignListDetailResponse>,

    @SerialName("total_sms_campaigns_count")
    val totalSmsCampaignsCount: Int,

    @SerialName("limit")
    val limit: Int,

    @SerialName("page")
    val page: Int,

    @SerialName("from_index")
    val fromIndex: Int,
)
