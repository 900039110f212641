/*
 * Holds lead counts for one date value; each field defaults to null, so missing JSON keys decode
 * without error.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadsGrowthData(
    val date: Long? = null,
    val marketing: Long? = null,
    @SerialName("non_marketing") val nonMarketing: Long? = null,
    val unsubscribe: Long? = null,
    @SerialName("leads_count") val leadsCount: Long? = null
)
