/*
 * Holds a list's id and name, read from the JSON keys list_id and list_name.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListInfoResponse(
    @SerialName("list_id") val listId: String,
    @SerialName("list_name") val listName: String,
)
