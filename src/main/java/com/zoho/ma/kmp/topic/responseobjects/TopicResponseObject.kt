/*
 * Holds one topic record decoded from JSON by kotlinx.serialization, with each snake_case key
 * mapped through @SerialName onto a camelCase property.
 */
package com.zoho.ma.kmp.topic.responseobjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding throws if any key, including the
 * unrenamed "service", is missing or null.
 */
@Serializable
data class TopicResponseObject(
    @SerialName("is_enabled")
    val isEnabled: Boolean,
    @SerialName("total_leads")
    val totalLeads: Long,
    @SerialName("created_time")
    val createdTime: String,
    @SerialName("is_grouped")
    val isGrouped: Long,
    @SerialName("owner_id")
    val ownerID: Long,
    val service: String,
    @SerialName("topic_description")
    val topicDescription: String,
    @SerialName("topic_name")
    val topicName: String,
    @SerialName("topic_id")
    val topicID: String,
    @SerialName("created_by")
    val createdBy: String
)
