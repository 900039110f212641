/*
 * Holds one page of campaign summaries plus the total count and paging values.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SMSCampaignList(
    val smsCampaigns: List<SMSCampaignListDetail>,
    val totalSmsCampaignsCount: Int,
    val limit: Int,
    val page: Int,
    val fromIndex: Int
)
