/*
 * Wraps the list of per-source survey stats found under the JSON key sources.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveySourceStatResponse (
    val sources: List<SurveySourceStat>
)
