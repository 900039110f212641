/*
 * Holds one campaign's report figures, with each count field paired with a matching percentage
 * field.
 */
package com.zoho.campaigns.campaign.detail.domain.model

/**
 * Every field is a String, counts included, so the values are carried as text and nothing here
 * computes or checks them.
 */
data class CampaignReport(
    val sent: String,
    val delivered: String,
    val deliveredPercentage: String,
    val bounce: String,
    val bouncePercentage: String,
    val unsent: String,
    val unsentPercentage: String,
    val uniqueOpened: String,
    val uniqueOpenedPercentage: String,
    val uniqueClicked: String,
    val uniqueClickedPercentage: String,
    val unopened: String,
    val unopenedPercentage: String,
    val unSubscribers: String,
    val unSubscribersPercentage: String,
    val complaints: String,
    val complaintsPercentage: String
)
