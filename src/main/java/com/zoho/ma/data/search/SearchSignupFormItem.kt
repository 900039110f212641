/*
 * Holds one signup form search result for kotlinx.serialization, and any JSON key that is absent
 * leaves its field null.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSignupFormItem(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
)
