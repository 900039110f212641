/*
 * Models a serializable report of three optional ReportSummary values plus the testing percentage,
 * status and winner fields, with snake_case JSON keys mapped through SerialName.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that lacks any of these keys still decodes.
 */
@Serializable
data class ABReport(
    val a: ReportSummary? = null,
    val b: ReportSummary? = null,
    val winner: ReportSummary? = null,
    @SerialName("testing_percentage")
    val testingPercentage: Int? = null,
    @SerialName("ab_status")
    val abStatus: String? = null,
    @SerialName("winner_variant")
    val winnerVariant: String? = null,
    @SerialName("winner_variant_displayname")
    val winnerVariantDisplayName: String? = null,
    @SerialName("winner_variant_based_on")
    val winnerVariantBasedOn: String? = null
)
