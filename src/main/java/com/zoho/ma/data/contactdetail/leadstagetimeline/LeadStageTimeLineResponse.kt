/*
 * Serializable reply for the stage timeline, holding status fields, a total count and the Lead
 * entries; no field has a default, so every key is required.
 */
package com.zoho.ma.data.contactdetail.leadstagetimeline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadStageTimeLineResponse (

    @SerialName("status_message")
    val statusMessage: String,

    @SerialName("status_code")
    val statusCode: Long,

    val leads: List<Lead>,

    @SerialName("total_count")
    val totalCount: Long,

    val status: Boolean,
)
