/*
 * Pairs a list id and name decoded from list_id and list_name; both keys must be present.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class ListInfo(
    @SerialName("list_id")
    val listId: String,
    @SerialName("list_name")
    val listName: String
)
