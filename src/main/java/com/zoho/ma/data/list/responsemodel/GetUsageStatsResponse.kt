/*
 * Holds the decoded usage_reports array as UsageStat items, empty when the key is absent.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUsageStatsResponse(
    @SerialName("usage_reports")
    val usageReports: List<UsageStat> = emptyList()
)
