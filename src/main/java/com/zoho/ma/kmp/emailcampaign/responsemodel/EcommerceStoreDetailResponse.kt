/*
 * Holds one e-commerce store's details decoded with kotlinx.serialization, mapping the JSON's
 * snake_case keys onto the Kotlin properties.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of these six keys is missing.
 */
@Serializable
data class EcommerceStoreDetailResponse(
    @SerialName("integration_id") val integrationId: String,
    @SerialName("service_name") val serviceName: String,
    @SerialName("store_name") val storeName: String,
    @SerialName("sync_status") val syncStatus: Int,
    @SerialName("account_status") val accountStatus: Int,
    @SerialName("store_url") val storeUrl: String
)
