/*
 * Wraps the contact object that the response carries under the lead key.
 */
package com.zoho.ma.data.contactdetail.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactDetailResponse(
    @SerialName("lead") val contacts: ContactDetail,
)
