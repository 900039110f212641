/*
 * Decodes a contact-view reply, taking the count from total_count and the ContactViewResponse list
 * from contact_views.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetContactViewResponse(
    @SerialName("total_count")
    val totalCount: Int,
    @SerialName("contact_views")
    val contactViews: List<ContactViewResponse>
)
