/*
 * Serializable criteria value pairing a name with a raw JSON primitive.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class CriteriaValue(
    val name: String,
    val value: JsonPrimitive
)
