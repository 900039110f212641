/*
 * Immutable click totals, with and without bot clicks, most paired with an integer percentage
 * field.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignClickStats(val clicksCount : Int,val includingBotClicksCount: Int,val clicksPercentage: Int,val includingBotClicksPercentage: Int,val uniqueClicks: Int,val uniqueCLicksPercentage: Int,val botClicks : Int,val botClicksPercentage: Int,val totalMultipleClicks: Int)
