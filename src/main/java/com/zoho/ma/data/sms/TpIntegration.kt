/*
 * Describes one integration's app, id, display name and connection state from JSON.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys decode as null.
 */
@Serializable
data class TpIntegration(
    @SerialName("app_name")
    val appName: String? = null,
    @SerialName("integration_id")
    val integrationId: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("connected_status")
    val connectedStatus: Boolean? = null
)
