/*
 * Reads the entry list under rfm_analysis_stats, giving an empty list when that key is absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class EcommerceRFMAnalysisStatsResponse(
    @SerialName("rfm_analysis_stats")
    val rfmAnalysisStats : List<EcommerceRFMAnalysisStatResponse> = emptyList()
)
