/*
 * Holds one delivery-report entry decoded from JSON, where the key "displayname" fills
 * displayName.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each of the four keys must be present to decode.
 */
@Serializable
data class EmailDeliveryReportResponse(

    @SerialName("displayname")
    val displayName: String,

    val percentage: Double,

    val name: String,

    val count: Int
)
