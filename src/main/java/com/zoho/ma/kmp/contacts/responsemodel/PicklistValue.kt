/*
 * Decodes one picklist option, mapping its id, order number and value from snake_case JSON keys.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PicklistValue (
    @SerialName("picklist_id")     val picklistID: String,
    @SerialName("picklist_order")  val picklistOrder: Long,
    @SerialName("picklist_value")  val picklistValue: String
)
