/*
 * Maps campaign status strings to display groups and badges. Each DisplayCampaignStatus carries a
 * list of status entries, and the two checkCampaignStatus overloads test a raw status against one
 * group or against any of several. The badge and pre-sent helpers build on these checks, while
 * other branches compare against single CampaignStatus values directly. Every comparison is exact
 * string equality on statusValue.
 */
package com.zoho.ma.util

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.domain.campaignV3.model.CampaignBadgeDetail
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus

object CampaignStatusHelper {
    /**
     * Check whether given campaign status is present in [displayCampaignStatus].list of campaign status
     * @param campaignStatus - Campaign status to be checked with list of campaign status
     * @param displayCampaignStatus - Class that contains list of campaign status
     */
    fun checkCampaignStatus(campaignStatus: String, displayCampaignStatus: DisplayCampaignStatus): Boolean {
        // Linear scan that stops at the first entry whose statusValue equals the input. An empty
        // group returns false.
        displayCampaignStatus.campaignStatus.forEach {
            if (it.statusValue == campaignStatus) return true
        }
        return false
    }

    /**
     * check whether given campaign status is present in any of the [displayCampaignStatus] list
     * @param campaignStatus - Campaign status to be checked with list of campaign status
     * @param displayCampaignStatus - List of campaign status
     */
    fun checkCampaignStatus(campaignStatus: String, displayCampaignStatus: List<DisplayCampaignStatus>): Boolean {
        // Returns true as soon as any group matches, so an empty list gives false.
        displayCampaignStatus.forEach {
            if (checkCampaignStatus(campaignStatus, it)) return true
        }
        return false
    }

    fun getCampaignBadgeDetail(context: Context, campaignStatus: String): CampaignBadgeDetail {
        // Branches are tried in order and the first match wins. A status listed in several groups
        // gets the badge of the earliest one, so draft is checked before running.
        return when {
            checkCampaignStatus(campaignStatus, DisplayCampaignStatus.DRAFT)
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.draft),
                    backgroundColor = R.color.sys_tags_grey_fill,
                    strokeColor = R.color.sys_tags_grey_stroke
            )
            checkCampaignStatus(campaignStatus, DisplayCampaignStatus.SCHEDULED)
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.status_scheduled),
                    backgroundColor = R.color.sys_tags_orange_fill,
                    strokeColor = R.color.sys_tags_orange_stroke
            )
            checkCampaignStatus(campaignStatus, DisplayCampaignStatus.IN_PROGRESS)
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.in_progress),
                    backgroundColor = R.color.sys_tags_yellow_fill,
                    strokeColor = R.color.sys_tags_yellow_stroke
            )

            // Paused, stopped and cancelled share the red colors and differ only in their label.
            campaignStatus == CampaignStatus.PAUSED.statusValue
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.paused),
                    backgroundColor = R.color.sys_tags_red_fill,
                    strokeColor = R.color.sys_tags_red_stroke
            )
            campaignStatus == CampaignStatus.STOPPED.statusValue
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.status_stopped),
                    backgroundColor = R.color.sys_tags_red_fill,
                    strokeColor = R.color.sys_tags_red_stroke
            )
            campaignStatus == CampaignStatus.CANCELLED.statusValue
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.status_canceled),
                    backgroundColor = R.color.sys_tags_red_fill,
                    strokeColor = R.color.sys_tags_red_stroke
            )

            // Running and sent groups are tested after the paused, stopped and cancelled values.
            // Those three therefore keep their red badges even if a later group also lists them.
            checkCampaignStatus(campaignStatus, DisplayCampaignStatus.RUNNING)
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.status_running),
                    backgroundColor = R.color.sys_tags_blue_fill,
                    strokeColor = R.color.sys_tags_blue_stroke
            )
            // A status matching no branch falls through to a literal UNKNOWN label with the same
            // green colors as sent.
            checkCampaignStatus(campaignStatus, DisplayCampaignStatus.SENT)
            -> CampaignBadgeDetail(
                    campaignDisplayName = context.getString(R.string.status_sent),
                    backgroundColor = R.color.sys_tags_green_fill,
                    strokeColor = R.color.sys_tags_green_stroke
            )
            else
            -> CampaignBadgeDetail(
                    campaignDisplayName = "UNKNOWN",
                    backgroundColor = R.color.sys_tags_green_fill,
                    strokeColor = R.color.sys_tags_green_stroke
            )
        }
    }

    fun isEligibleForTotalRecipientCount(campaignStatus: String, campaignVariation: String): Boolean {
        // Sent, cancelled, stopped, paused, in-testing, running and A/B-testing campaigns are
        // excluded from the total recipient count.
        val excludeStatusList = arrayOf(
                CampaignStatus.SENT.statusValue,
                CampaignStatus.CANCELLED.statusValue,
                CampaignStatus.STOPPED.statusValue,
                CampaignStatus.PAUSED.statusValue,
                CampaignStatus.IN_TESTING.statusValue,
                CampaignStatus.RUNNING.statusValue,
                CampaignStatus.AB_TESTING.statusValue
        ).toList()
        val rssCampaignVariation = "rss_master"
        // An rss_master variation is eligible whatever its status. A sent rss_master campaign
        // gives true, while a sent campaign of any other variation gives false.
        return !excludeStatusList.contains(campaignStatus) || (campaignVariation == rssCampaignVariation)
    }

    /**
     * Method to check if the given campaign status is a draft or scheduled status
     * @param campaignStatus: Campaign status
     * @return - Boolean
     */
    fun isPreSentCampaign(campaignStatus: String) : Boolean {
        val preSentStatusList = arrayOf(
                DisplayCampaignStatus.DRAFT,
                DisplayCampaignStatus.SCHEDULED
        ).toList()
        // Only the DRAFT and SCHEDULED groups are consulted here. The CampaignV3 overload also
        // accepts SENDING_SHORTLY and rss_master campaigns.
        return CampaignStatusHelper.checkCampaignStatus(campaignStatus, preSentStatusList)
    }

    fun isPreSentCampaign(campaign: CampaignV3): Boolean {
        val preSentStatusList = arrayOf(
                DisplayCampaignStatus.DRAFT,
                DisplayCampaignStatus.SCHEDULED
        ).toList()
        // A campaign whose type is rss_master counts as pre-sent whatever its status, as does one
        // with the SENDING_SHORTLY status.
        return CampaignStatusHelper.checkCampaignStatus(campaign.status, preSentStatusList)
                || campaign.status == CampaignStatus.SENDING_SHORTLY.statusValue || campaign.campaignType == "rss_master"
    }
}
