/*
 * Describes a connection record decoded from JSON, with snake_case keys mapped onto Kotlin
 * properties.
 */
package com.zoho.ma.data.integration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that lacks any of these keys still
 * decodes.
 */
@Serializable
data class WabaDetails(
    @SerialName("connected_time")
    val connectedTime: Long? = null,
    @SerialName("number_status")
    val numberStatus: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("business_id")
    val businessId: String? = null,
    @SerialName("waba_status")
    val wabaStatus: String? = null,
    @SerialName("connected_date")
    val connectedDate: String? = null,
    @SerialName("connected_by")
    val connectedBy: String? = null
)
