/*
 * Decodes a JSON status reply that carries a list of channels, with snake_case keys mapped to
 * properties through @SerialName.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceListResponseObject (

    @SerialName("status_message")
    val statusMessage : String,

    @SerialName("status_code")
    val statusCode : Long,

    val channels : List<ChannelResponseObject>,

    val status : Boolean
)
