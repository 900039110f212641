/*
 * Decodes a JSON status reply holding title values plus a separately sent total_count that is not
 * checked against the list's size.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TitleListResponseObject (

    @SerialName("status_message")
    val statusMessage : String,

    @SerialName("status_code")
    val statusCode : Long,

    @SerialName("total_count")
    val totalCount : Long,

    val values : List<TitleResponseObject>,

    val status : Boolean
)
