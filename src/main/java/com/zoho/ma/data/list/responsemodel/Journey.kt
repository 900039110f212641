/*
 * Holds one journey's JSON record, including counts of leads that entered and exited it. No field
 * has a default, so decoding fails if any key is missing; created_time is kept as an unparsed
 * string.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Journey(
    @SerialName("leads_entered")
    val leadsEntered: Long,
    @SerialName("created_time")
    val createdTime: String,
    @SerialName("journey_status")
    val journeyStatus: String,
    @SerialName("journey_id")
    val journeyId: String,
    @SerialName("journey_name")
    val journeyName: String,
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("leads_exited")
    val leadsExited: Long
)
