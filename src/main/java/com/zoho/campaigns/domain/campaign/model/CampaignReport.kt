/*
 * Holds a campaign's sent, delivery, bounce, open, click, unsubscribe and complaint figures, most
 * paired with a percentage, as one immutable value.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so a report fits in a Bundle; every figure is a String,
 * so callers must parse it before any numeric comparison.
 */
@Parcelize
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
    val complaintsPercentage: String,
    val clicksPerOpenRate: String
) : Parcelable
