/*
 * Serializable delivery stat row whose percentage, name and count stay strings.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryStats(
    val percentage: String,
    val name: String,
    val count: String
)
