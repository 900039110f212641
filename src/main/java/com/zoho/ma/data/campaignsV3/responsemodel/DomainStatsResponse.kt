/*
 * Maps a domain stats JSON payload to DomainReports entries and a total count.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.DomainReports
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total_count value is kept as a String, so numeric use needs parsing.
 */
@Serializable
data class DomainStatsResponse(
    @SerialName("domain_reports")
    val domainReports: List<DomainReports>,
    @SerialName("total_count")
    val totalCount: String
)
