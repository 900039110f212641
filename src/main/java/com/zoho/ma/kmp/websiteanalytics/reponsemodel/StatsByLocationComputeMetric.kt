package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One compute_metrics entry. Every field defaults to null, so a missing session or lead count
 * decodes as null, not zero.
 */
@Serializable
data class StatsByLocationComputeMetric(
    @SerialName("primary_dimension")
    val primaryDimension: String? = null,

    /**
     * Represents the shortcut name of the country.
     */
    @SerialName("country_code")
    val countryCode: String? = null,

    val sessions: Long? = null,

    @SerialName("original_dimension")
    val originalDimension: String? = null,

    /**
     * Represents the count of total leads.
     */
    @SerialName("leads_count")
    val leadsCount: Long? = null
)
