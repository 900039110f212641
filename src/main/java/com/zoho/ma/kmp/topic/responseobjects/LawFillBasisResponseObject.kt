/*
 * Maps a snake_case JSON lawful-basis response onto properties through kotlinx.serialization.
 */
package com.zoho.ma.kmp.topic.responseobjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested entries use the responseobjects LawfulBasis, not the datamodel one.
 */
@Serializable
data class LawFillBasisResponseObject(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("lawful_basis")
    val lawfulBasis: List<LawfulBasis>,
    @SerialName("is_gdpr")
    val isGdpr: Boolean,
    @SerialName("status_code")
    val statusCode: Long
)
