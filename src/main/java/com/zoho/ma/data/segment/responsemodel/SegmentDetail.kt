/*
 * Holds one segment's detail response, decoded by kotlinx.serialization from snake_case JSON keys,
 * and turns it into the domain SegmentDetail. The conversion nests identity, lead, unsubscribe and
 * bounce counts and ISO timestamps in a Segment, and passes the session, journey and campaign
 * figures alongside it.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so a JSON object missing any key fails to decode;
 * counts stay as strings.
 */
@Serializable
data class SegmentDetail(
    @SerialName("segment_id") val segmentId: String,
    @SerialName("segment_name") val segmentName: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("is_feature_locked") val isFeatureLocked:Boolean,
    @SerialName("lead_count") val leadCount: String,
    @SerialName("anonymous_contacts") val anonymousContacts: String,
    @SerialName("total_session") val totalSession: String,
    @SerialName("avg_session_duration") val averageSessionDuration: String,
    @SerialName("avg_page_session") val averagePagePerSession: String,
    @SerialName("journey_count") val journeyCount: String,
    @SerialName("campaign_count") val campaignCount: String,
    @SerialName("unsub_count") val unSubscribeContact:String,
    @SerialName("bounced_count") val bouncedContact:String,
    @SerialName("created_time_iso") val createdDateIso:String,
    @SerialName("updated_time_iso") val updatedDateIso:String,
    @SerialName("created_time") val createdTime:String,
    @SerialName("updated_time") val updatedTime:String
) {
    /**
     * Values are copied unchanged, the third and fourth positional Segment arguments are always
     * empty strings, and createdTime and updatedTime are not carried over.
     */
    fun asSegmentDetail(): com.zoho.ma.domain.segment.datamodel.SegmentDetail {
        // The domain type is fully qualified because it shares the simple name SegmentDetail with
        // this class.
        return com.zoho.ma.domain.segment.datamodel.SegmentDetail(
            segment = Segment(segmentId,segmentName, "", "", leadCount = leadCount,createdTimeISO = createdDateIso,updatedTimeISO = updatedDateIso,
                    isFeatureLocked = isFeatureLocked,createdBy = createdBy,unsubCount = unSubscribeContact,bouncedCount = bouncedContact),
            anonymousCount = anonymousContacts,
            totalSession = totalSession,
            averageSessionDuration = averageSessionDuration,
            averagePagePerSession = averagePagePerSession,
            journeyCount = journeyCount,
            campaignCount = campaignCount
        )
    }
}
