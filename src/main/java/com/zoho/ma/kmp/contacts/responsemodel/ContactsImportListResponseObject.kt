/*
 * Holds one list from a contacts import response, and decoding needs both listId and listName.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactsImportListResponseObject(
    @SerialName("list_id") val listId: String,
    @SerialName("list_name") val listName: String
)
