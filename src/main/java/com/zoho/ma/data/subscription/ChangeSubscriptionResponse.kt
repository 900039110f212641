/*
 * Reply to a subscription-type change, with the lead kept as an untyped JSON object.
 */
package com.zoho.ma.data.subscription

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ChangeSubscriptionResponse(
    val lead: JsonObject,
)
