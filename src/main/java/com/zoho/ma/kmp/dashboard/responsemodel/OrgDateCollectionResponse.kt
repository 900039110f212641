/*
 * Reads data_collection_start_date as a nullable string, so an absent key or null becomes null.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgDateCollectionResponse(
    @SerialName("data_collection_start_date")
    val startDate: String? = null
)
