/*
 * Decodes a JSON object whose required stats_data key holds the survey statistics.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyStatResponse(
    @SerialName("stats_data")val statsData: SurveyStat
)
