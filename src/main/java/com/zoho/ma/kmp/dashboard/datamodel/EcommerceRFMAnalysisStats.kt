/*
 * Wraps a list of RFM analysis entries that is empty when none is given.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceRFMAnalysisStats(
    val rfmAnalysisStats: List<EcommerceRFMAnalysisStat> = emptyList()
)
