/*
 * Pairs variations A and B with a result variant string.
 */
package com.zoho.ma.domain.campaignV3.model

data class TestVariationModel(
    val resultVariant: String,
    val variationA: VariationModel,
    val variationB: VariationModel
)
