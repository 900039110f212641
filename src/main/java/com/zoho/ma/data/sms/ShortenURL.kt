/*
 * Decodes a shortened link from snake_case JSON keys; with no defaults, default Json decoding
 * requires every key.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShortenURL (
    @SerialName("short_url_id")
    val shortURLID: String?,

    @SerialName("embed_url")
    val embedURL: String?,

    @SerialName("short_url")
    val shortURL: String?,
)
