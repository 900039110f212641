/*
 * Describes one tag entry decoded with kotlinx.serialization: the six nullable fields default to
 * null when their keys are absent, while a missing display_name or value makes decoding fail.
 */
package com.zoho.ma.data.mergetags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagDetail(
    @SerialName("sender_value")
    val senderValue: String? = null,
    @SerialName("def_tag")
    val defTag: String? = null,
    @SerialName("mail_def_tag")
    val mailDefTag: String? = null,
    @SerialName("social_def_tag")
    val socialDefTag: String? = null,
    val category: String? = null,
    val type: String? = null,
    @SerialName("display_name")
    val displayName: String,
    val value: String
)
