/*
 * Decodes one entry of a lead growth split, where every value is an optional Long.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys decode without error, and the date is numeric rather
 * than a string.
 */
@Serializable
data class LeadsGrowthSplitReport(
    val date: Long? = null,
    val marketing: Long? = null,
    @SerialName("non_marketing") val nonMarketing: Long? = null,
    val unsubscribe: Long? = null,
    @SerialName("leads_count") val leadsCount: Long? = null
)
