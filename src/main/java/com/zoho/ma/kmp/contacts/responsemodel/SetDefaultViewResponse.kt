/*
 * Decodes a set-default-view reply, whose view details arrive under the contact_view JSON key.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetDefaultViewResponse (
    @SerialName("contact_view") val contactViewResponse : ContactViewResponse
)
