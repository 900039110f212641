/*
 * Carries paging, search, view, sort and field-selection options for a contact list request,
 * serialized by kotlinx.serialization under the snake_case keys given in each SerialName.
 */
package com.zoho.ma.kmp.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fromIndex and limit must be given; every other property defaults to null.
 */
@Serializable
data class GetContactBodyParam(
    @SerialName("from_index")
    val fromIndex: Int,
    val limit: Int,
    @SerialName("search_value")
    val searchText: String? = null,
    @SerialName("view_id")
    val viewId:String? = null,
    @SerialName("sort_by")
    val sortBy:String? = null,
    @SerialName("sort_order")
    val sortOrder: SortingOrder? = null,
    @SerialName("api_custom_field_ids")
    val requiredFieldIds: List<String>? = null
)
