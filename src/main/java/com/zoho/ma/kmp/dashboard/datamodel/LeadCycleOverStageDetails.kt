/*
 * Bundles an integer engagement average, conversion time as text and a required next-stage
 * conversion object.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadCycleOverStageDetails(
    val averageEngagements: Int,
    val averageConversionTime: String,
    val nextStageConversion: NextStageConversion
)
