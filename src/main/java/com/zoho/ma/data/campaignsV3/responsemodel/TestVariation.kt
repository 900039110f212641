/*
 * Decodes a test record holding two required Variation objects and a winner_variant string that
 * decoding still accepts when the key is absent.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestVariation(
    @SerialName("winner_variant") val winnerVariant: String = "",
    @SerialName("variation_a") val variationA: Variation,
    @SerialName("variation_b") val variationB: Variation
)
