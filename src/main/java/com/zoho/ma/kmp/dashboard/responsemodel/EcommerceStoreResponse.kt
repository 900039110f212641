/*
 * Decodes one store record with kotlinx.serialization, mapping snake_case JSON keys to properties;
 * all six keys are required, so a missing one fails decoding.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceStoreResponse(
    @SerialName("integration_id") val integrationId: String,
    @SerialName("service_name") val serviceName: String,
    @SerialName("store_name") val storeName: String,
    @SerialName("sync_status") val syncStatus: Int,
    @SerialName("account_status") val accountStatus: Int,
    @SerialName("store_url") val storeUrl: String
)
