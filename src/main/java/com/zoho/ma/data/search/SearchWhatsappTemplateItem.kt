/*
 * A serializable record whose fields are all nullable and default to null, so keys missing from
 * the input decode as null instead of failing.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys created_date and created_by to camelCase properties.
 */
@Serializable
data class SearchWhatsappTemplateItem(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    val category: String? = null,
    val language: String? = null,
    @SerialName("created_date")
    val createdDate: String? = null, // created_date
    @SerialName("created_by")
    val createdBy: String? = null

)
