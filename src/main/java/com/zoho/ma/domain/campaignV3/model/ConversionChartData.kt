/*
 * Serializable pairing of a name label with a long value.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class ConversionChartData(
    val name: String,
    val value: Long
)
