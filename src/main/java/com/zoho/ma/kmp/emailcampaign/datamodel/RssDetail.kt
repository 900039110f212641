/*
 * Joins an RSS campaign's feed URL, status and next schedule time with its RSSSchedulerData.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class RssDetail(
    val nextScheduleTime:String,
    val rssMasterCampaignID:String,
    val rssFeedURL:String,
    val rssSendDetails: RSSSchedulerData,
    val rssStatus:String

    )
