/*
 * Serializable survey reference whose four string keys are all required when decoding.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyDetail(
    val service: String,
    val id: String,
    val title: String,
    val url: String
)
