/*
 * Carries the portal, workspace, journey and date range for a journey report call.
 */
package com.zoho.ma.data.journey

class JourneyReportParameter(val portalId: String, val workspaceId: String, val journeyId: String, val startDate: String, val endDate: String)
