/*
 * Pairs a Segment with its visitor, session, journey and campaign statistics, each kept as a
 * String.
 */
package com.zoho.ma.domain.segment.datamodel

import com.zoho.ma.data.segment.responsemodel.Segment

data class SegmentDetail(
    val segment: Segment,
    val anonymousCount:String,
    val totalSession: String,
    val averageSessionDuration: String,
    val averagePagePerSession: String,
    val journeyCount:String,
    val campaignCount:String
)
