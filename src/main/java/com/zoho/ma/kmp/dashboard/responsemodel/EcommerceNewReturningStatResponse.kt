/*
 * Serializable pair of revenue and conversion lists, each left empty when its JSON key is absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceNewReturningStatResponse(
     val revenue: List<EcommerceRevenueDataResponse> = emptyList(),
     val conversion: List<EcommerceConversionDataResponse> = emptyList()
)
