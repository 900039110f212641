/*
 * Contact record decoded from search results; id and addedon must be present and non-null.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * photo, email and status have no default, so under default decoder settings their keys must
 * appear even when null.
 */
@Serializable
data class ContactResponse(
        val photo: String?,
        val id: String,
        @SerialName("first_name") val firstName:String? = null,
        val email: String?,
        val addedon: String,
        val status: String?,
        @SerialName("phone_number") val phoneNumber:String? = null,
        @SerialName("last_name") val lastName:String? = null
)
