/*
 * Sort direction that serializes as lowercase "asc" or "desc".
 */
package com.zoho.ma.kmp.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortingOrder {
    @SerialName("asc")ASC,
    @SerialName("desc")DESC
}
