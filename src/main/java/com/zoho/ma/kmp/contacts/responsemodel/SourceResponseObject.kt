/*
 * Decodes one JSON source record; no property has a default, so decoding fails unless all five
 * keys, including both creation-time forms, are present.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceResponseObject (

    @SerialName("created_time")
    val createdTime : Long,

    @SerialName("source_id")
    val sourceID : String,

    @SerialName("source_name")
    val sourceName : String,

    @SerialName("created_time_iso")
    val createdTimeISO : String,

    @SerialName("leads_count")
    val leadsCount : Long
)
