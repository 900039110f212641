/*
 * Holds one SMS integration entry decoded from JSON, with snake_case keys mapped to properties.
 * Every field defaults to null, so missing keys still decode, and the class is Parcelable so it
 * can be passed between Android components.
 */
package com.zoho.ma.data.sms.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SmsIntegrations(
    @SerialName("app_name")
    val appName: String? = null,
    @SerialName("integration_id")
    val integrationID: String? = null,
    @SerialName("logo_url")
    val logoUrl: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("connected_status")
    val connectedStatus: String? = null,
) : Parcelable
