/*
 * Decodes a list of stores, and an absent stores key yields an empty list.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceStoresResponse(
    val stores: List<EcommerceStoreDetailResponse> = emptyList()
)
