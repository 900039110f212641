/*
 * Wraps one contact view read from the JSON key contact_view; decoding fails if that key is
 * absent.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentViewResponse(
    @SerialName("contact_view")
    val currentView: ContactViewResponse
)
