/*
 * Holds segment statistics decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties. Every value, counts and durations included, stays a String, so callers
 * must parse numbers themselves.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when any of the eleven keys is missing.
 */
@Serializable
data class SegmentDetailModel(
    @SerialName("lead_count")
    val leadCount: String,
    @SerialName("anonymous_contacts")
    val anonymousContacts: String,
    @SerialName("avg_session_duration")
    val averageSessionDuration: String,
    @SerialName("total_session")
    val totalSession: String,
    @SerialName("avg_page_session")
    val averagePageSession: String,
    @SerialName("journey_count")
    val journeyCount: String,
    @SerialName("campaign_count")
    val campaignCount: String,
    @SerialName("unsub_count")
    val unSubscribeContact: String,
    @SerialName("bounced_count")
    val bouncedContact: String,
    @SerialName("created_time_iso")
    val createdTimeIso: String,
    @SerialName("updated_time_iso")
    val updatedTimeIso: String,
)
