/*
 * Holds one email campaign decoded from snake_case JSON keys.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdBy and status have no defaults, so their keys must be present in the input, though null
 * values are accepted.
 */
@Serializable
data class EmailCampaignResponse(
    val subject: String? = null,
    val name : String,
    @SerialName("cmp_type") val cmpType : String? = null,
    val id : String,
    @SerialName("sent_on") val sentOn : String? = null,
    @SerialName("created_by") val createdBy : String?,
    val status : String?,
    @SerialName("created_on") val createdOn : Long? = null
)
