/*
 * Decodes a channel's JSON record, including a nested sources list decoded as SourceResponseObject
 * items, into typed properties.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each snake_case key, while sources already matches its property name. No
 * property has a default, so every key must be present or decoding fails.
 */
@Serializable
data class ChannelResponseObject (

    @SerialName("channel_name")
    val channelName : String,

    @SerialName("created_time")
    val createdTime : Long,

    val sources : List<SourceResponseObject>,

    @SerialName("channel_id")
    val channelID : String,

    @SerialName("is_others")
    val isOthers : Boolean,

    @SerialName("created_time_iso")
    val createdTimeISO : String,

    @SerialName("leads_count")
    val leadsCount : Long
)
