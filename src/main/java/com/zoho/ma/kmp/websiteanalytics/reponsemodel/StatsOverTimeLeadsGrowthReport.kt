/*
 * One point in a leads growth series, decoded from JSON; each field defaults to null when its key
 * is missing.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class StatsOverTimeLeadsGrowthReport(
    public val date: Long? = null,

    @SerialName("date_iso_format")
    public val dateISOFormat: String? = null,

    @SerialName("leads_count")
    public val leadsCount: Long? = null
)
