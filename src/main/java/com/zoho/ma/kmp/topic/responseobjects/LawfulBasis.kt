/*
 * Serializable lawful-basis entry; both display_name and consent_type keys must be present to
 * decode.
 */
package com.zoho.ma.kmp.topic.responseobjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LawfulBasis(
    @SerialName("display_name")
    val displayName: String,
    @SerialName("consent_type")
    val consentType: Long
)
