/*
 * Deserializes lead stage statistics from the JSON key "leadstages" into LeadStage objects.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetStageStatsResponse(
    @SerialName("leadstages")
    val leadStages: List<LeadStage>
)
