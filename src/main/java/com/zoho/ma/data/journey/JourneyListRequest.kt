/*
 * Defines the JSON body for a journey list request, with snake_case keys for folder and start
 * index.
 */
package com.zoho.ma.data.journey

import com.zoho.ma.data.campaignsV3.filter.CriteriaGroup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fromIndex and limit are required; folderId and criteria default to null.
 */
@Serializable
data class JourneyListRequest(
    @SerialName("folder_id")
    val folderId: String? = null,
    @SerialName("from_index")
    val fromIndex: Int,
    val limit: Int,
    val criteria: CriteriaGroup? = null,
)
