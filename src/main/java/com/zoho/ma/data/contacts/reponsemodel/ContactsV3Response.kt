/*
 * Decoded lead list: each lead is a map of field name to raw JSON, total_count arrives as an
 * optional string, and has_more_data defaults to true when absent.
 */
package com.zoho.ma.data.contacts.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContactsV3Response(val leads: List<HashMap<String, JsonElement>>,
                              @SerialName("total_count")
                              val totalCount: String?=null,

                              @SerialName("has_more_data")
                              val hasMoreData: Boolean = true)
