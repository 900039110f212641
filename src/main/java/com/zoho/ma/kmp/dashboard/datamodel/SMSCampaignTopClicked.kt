/*
 * Wraps top-clicked SMS campaign entries; the list is empty when none is given.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class SMSCampaignTopClicked (
    val topClickedCampaigns: List<SMSCampaignTopClick> = emptyList()
)
