/*
 * Holds a campaign list query with view mode, optional search text, folder, user filter and
 * status, and a page window set by fromIndex and limit.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, null-defaulted fields are dropped when encoding; viewMode,
 * fromIndex and limit have no default.
 */
@Serializable
data class EmailCampaignUserFilterPayload(
    @SerialName("view_mode")
    val viewMode: Int,
    @SerialName("search_string")
    val searchString: String? = null,
    @SerialName("folder_id")
    val folderId: String? = null,
    @SerialName("user_filter")
    val userFilter: UserFilter? = null,
    @SerialName("from_index")
    val fromIndex: Int,
    @SerialName("limit")
    val limit: Int,
    val status: String? = null
)
