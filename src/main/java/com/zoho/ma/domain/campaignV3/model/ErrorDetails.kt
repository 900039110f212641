/*
 * Serializable error title and content, each defaulting to an empty string when absent from
 * decoded input.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetails(
    val title : String = "",
    val content: String = ""
)
