/*
 * Models a JSON lead count response, decoded with kotlinx.serialization.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lead may be absent; the other three keys are required.
 */
@Serializable
data class GeneratedLeadsCountResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    val lead: Lead? = null,
    val status: Boolean
)
