/*
 * Adds a start and end date range to a journey's parameters.
 */
package com.zoho.ma.kmp.journey

class JourneyStatsParameter(
    portalId: String,
    workspaceId: String,
    journeyId: String,
    val startDate: String,
    val endDate: String
) : BaseJourneyParameter(portalId, workspaceId, journeyId)
