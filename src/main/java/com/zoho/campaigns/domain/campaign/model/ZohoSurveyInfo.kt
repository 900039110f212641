/*
 * Parcelable survey summary holding a name, a preview and eleven response counts split by source:
 * campaign, Facebook, Twitter, LinkedIn and others. Two checks test whether counts are zero, one
 * over every count and one over the non-campaign sources only.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZohoSurveyInfo(
        val name : String,
        val preview : String,
        val campaignCompletedCount : Int,
        val campaignStartedCount : Int,
        val campaignNotStartedCount : Int,
        val facebookCompletedCount : Int,
        val facebookStartedCount : Int,
        val twitterCompletedCount : Int,
        val twitterStartedCount : Int,
        val linkedInCompletedCount : Int,
        val linkedInStartedCount : Int,
        val othersCompletedCount : Int,
        val othersStartedCount : Int
) : Parcelable {

    /**
     * Returns true only when all eleven counts are zero; one nonzero count, such as
     * twitterStartedCount = 1, makes it false. Name and preview are not checked.
     */
    fun isEmpty() : Boolean {
        return (campaignCompletedCount == 0 && campaignNotStartedCount == 0 && campaignStartedCount == 0 &&
                facebookCompletedCount == 0 && facebookStartedCount == 0 && twitterCompletedCount == 0 &&
                twitterStartedCount == 0 && linkedInCompletedCount == 0 && linkedInStartedCount == 0 &&
                othersCompletedCount == 0 && othersStartedCount == 0)
    }

    // True when no social-network or other-source counts are present
    fun isOnlyCampaignMetricsAvailable() :  Boolean {
        // The three campaign counts are ignored, so an all-zero survey, for which isEmpty is also
        // true, returns true here too.
        return (facebookCompletedCount == 0 && facebookStartedCount == 0 && twitterCompletedCount == 0 &&
                twitterStartedCount == 0 && linkedInCompletedCount == 0 && linkedInStartedCount == 0 &&
                othersCompletedCount == 0 && othersStartedCount == 0)
    }
}
