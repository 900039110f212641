/*
 * Per-source survey counts for completed and clicked, kept as strings, next to the source name
 * read from source_name.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class SurveySourceStat(
    val completed:String,
    val clicked:String,
    @SerialName("source_name")
    val sourceName:String,
)
