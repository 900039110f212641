/*
 * Pairs a result variant label with that variant's VariationModel numbers.
 */
package com.zoho.ma.domain.campaignV3.model

data class WinnerDetailModel(
    val resultVariant:String,
    val variant:VariationModel)
