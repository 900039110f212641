/*
 * One dated campaign-send point, with the date kept as both text and milliseconds.
 */
package com.zoho.campaigns.domain.dashboard.model

data class CampaignActivity(val date: String, val sentCount: String, val dateMillis: Long)
