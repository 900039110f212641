/*
 * Combined dashboard result: nullable campaign and contact activity lists plus their three integer
 * totals.
 */
package com.zoho.campaigns.domain.dashboard.model

data class DashboardResponseData(
    val campaignActivityList: List<CampaignActivity>?,
    val contactActivityList: List<ContactActivity>?,
    val totalSentCampaignCount: Int,
    val totalSubscriberCount: Int,
    val totalDoNotMailCount: Int
)
