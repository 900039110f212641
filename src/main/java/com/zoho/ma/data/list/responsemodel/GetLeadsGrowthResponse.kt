/*
 * Decodes the leads_growth_reports array; since the field has no default, a missing key fails
 * deserialization.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLeadsGrowthResponse(
    @SerialName("leads_growth_reports")
    val leadsGrowthReports: List<LeadsGrowthReport>
)
