/*
 * Holds one email client's share of leads, decoded from snake_case keys; percentage and count stay
 * strings, not numbers.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailClientStat(
    @SerialName("email_client") val emailClient: String,
    @SerialName("email_client_id") val emailClientID: String,
    @SerialName("leads_percentage") val leadsPercentage: String,
    @SerialName("leads_count") val leadsCount: String
)
