/*
 * Decodes exit criteria from snake_case JSON keys, keeping the criteria builder payload as a raw
 * JsonObject beside a skip-criteria flag; neither field has a default.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ExitCriteriaResponse(

    @SerialName("criteria_builder_deliverable")
    val exitCriteriaData: JsonObject,

    @SerialName("skip_criteria_enabled")
    val skipCriteriaEnabled: Boolean
)
