/*
 * Holds one tag entry decoded by kotlinx.serialization, with snake_case JSON keys renamed to
 * camelCase properties.
 */
package com.zoho.ma.data.contactdetail.tags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * tag_leads stays a raw JsonObject, so its inner fields are not checked while decoding.
 */
@Serializable
data class AssociatedTag(

    @SerialName("tag_leads") val tagLeads: JsonObject,
    @SerialName("is_condition_added") val isConditionAdded: Boolean,
    @SerialName("tag_name") val tagName: String,
    @SerialName("tag_color") val tagColor: String,
    @SerialName("tag_id") val tagID: String,
    @SerialName("is_feature_locked") val isFeatureLocked: Boolean,
)
