/*
 * Describes the JSON body for one page of campaigns, with optional folder, search text and
 * criteria filters narrowing the results.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fromIndex and limit have no defaults, so every caller must pass them.
 */
@Serializable
data class CampaignListRequest(
    @SerialName("view_mode")
    val viewMode: Int = 1,

    @SerialName("from_index")
    val fromIndex: Int,

    val limit: Int,

    @SerialName("folder_id")
    val folderId: String? = null,

    @SerialName("search_string")
    val searchString: String? = null,

    val criteria: CriteriaGroup? = null // Optional criteria
)
