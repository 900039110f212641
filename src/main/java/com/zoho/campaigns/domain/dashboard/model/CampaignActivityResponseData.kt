/*
 * Bundles campaign activity points, their sent total, and a reassignable time interval.
 */
package com.zoho.campaigns.domain.dashboard.model

class CampaignActivityResponseData(
    val campaignActivityList: List<CampaignActivity>?,
    val totalSentCampaignCount: Int,
    var timeInterval: DashboardTimeInterval
)
