/*
 * Holds one journey decoded from JSON, where all five keys must be present and non-null.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyResponse(
    @SerialName("created_on") val createdOn : String,
    val name : String,
    val id : String,
    @SerialName("created_by") val createdBy : String,
    val status : Int
)
