/*
 * Models a connection state decoded with kotlinx.serialization; only is_connected is required, and
 * absent optional keys decode to null.
 */
package com.zoho.ma.data.integration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionDetails(
    @SerialName("is_connected") val isConnected: Boolean,
    @SerialName("integration_app_name") val integrationAppName: String? = null,
    @SerialName("waba_details") val wabaDetails: WabaDetails? = null,
    @SerialName("integration_id") val integrationId: String? = null,
)
