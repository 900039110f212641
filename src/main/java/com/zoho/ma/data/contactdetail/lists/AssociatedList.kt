/*
 * Serializable record for one list entry, mapping the JSON keys list_id and list_name onto Kotlin
 * properties.
 */
package com.zoho.ma.data.contactdetail.lists

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedList(@SerialName("list_id") val listID:String,val description: String,
                          @SerialName("list_name") val listName:String)
