/*
 * Keeps planner data as a raw JsonObject, so kotlinx.serialization decodes it without a fixed
 * schema.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AssociatedPlanner(val planner: JsonObject)
