/*
 * Holds one contact search result as a kotlinx-serializable record.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input still decode.
 */
@Serializable
data class SearchContactItem(
    val id: String? = null,
    val email: String? = null,
    val photo: String? = null,
    val status: String? = null,
    val addedon: String? = null
)
