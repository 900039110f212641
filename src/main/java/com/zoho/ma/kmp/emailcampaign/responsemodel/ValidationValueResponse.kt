/*
 * Serializable id-label pair; displayName maps to the display_name JSON key.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class ValidationValueResponse(
    val id: String = "",
    @SerialName("display_name") val displayName: String = ""
)
