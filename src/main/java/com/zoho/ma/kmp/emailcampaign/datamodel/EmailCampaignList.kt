/*
 * One page of entries, empty by default, with total and paging indexes.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignList(val campaigns: List<CampaignListDetail> = listOf(),val totalCount: Int,val limit: Int,val page: Int,val fromIndex: Int)
