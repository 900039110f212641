/*
 * Picks what the campaign list shows for a campaign: an icon for its advanced campaign type, and a
 * time, date or formatted date label chosen from its status. The three status mappings are
 * independent and share no state. Each one reads a different timestamp field of Campaign depending
 * on status, so the same campaign can show different dates in different places.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.widget.ImageView
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.domain.campaign.model.Campaign

object CampaignListHelper {
    fun setAdvancedCampaignIcon(advancedCampaignType: String?, imageView: ImageView) {
        // Both the meeting and webinar types share the meeting icon.
        val icon = when (advancedCampaignType) {
            "zoho_meeting", "Zoho Webinar" -> R.drawable.ic_meeting_24dp
            "Zoho Forms" -> R.drawable.ic_zoho_forms_24dp
            "Eventbrite" -> R.drawable.ic_eventbrite_24dp
            "Zoho Survey" -> R.drawable.ic_zoho_survey_24dp
            "Shopify" -> R.drawable.ic_shopify_24dp
            "rss_campaign" -> R.drawable.ic_rss_24dp
            "Coupon" -> R.drawable.ic_coupon_24dp
            "Survey Monkey" -> R.drawable.ic_survey_monkey_24dp
            else -> {
                // Unknown or null types are reported as non-fatal and fall back to the meeting
                // icon, so the view always receives an image.
                val exception = IllegalArgumentException("Invalid advanced campaign type => $advancedCampaignType")
                AppticsNonFatals.recordException(exception)
                R.drawable.ic_meeting_24dp
            }
        }

        imageView.setImageResource(icon)
    }

    fun getTimeBasedOnStatus(campaign: Campaign, isDetail: Boolean = false): String {
        // Review, schedule and testing states use the modified time, running or halted states use
        // the updated time, and Sent uses the sent time; a null result becomes an empty string.
        return when (campaign.campaignStatus) {
            CampaignStatus.ToBeReviewed -> campaign.modifiedTime
            CampaignStatus.Reviewed -> campaign.modifiedTime
            CampaignStatus.Scheduled -> campaign.modifiedTime
            CampaignStatus.InTesting -> campaign.modifiedTime
            CampaignStatus.InProgress -> campaign.updatedTime
            CampaignStatus.Paused -> campaign.updatedTime
            CampaignStatus.Cancelled -> campaign.updatedTime
            CampaignStatus.Stopped -> campaign.updatedTime
            CampaignStatus.Sent -> campaign.sentTime
            // Set time for Draft state
            else -> campaign.createdTime
        } ?: ""
    }

    fun getDateBasedOnStatus(campaign: Campaign, isDetail: Boolean = false): String {
        // Mirrors getTimeBasedOnStatus field for field, returning dates instead of times and an
        // empty string when the chosen date is null.
        return when (campaign.campaignStatus) {
            CampaignStatus.ToBeReviewed -> campaign.modifiedDate
            CampaignStatus.Reviewed -> campaign.modifiedDate
            CampaignStatus.Scheduled -> campaign.modifiedDate
            CampaignStatus.InTesting -> campaign.modifiedDate
            CampaignStatus.InProgress -> campaign.updatedDate
            CampaignStatus.Paused -> campaign.updatedDate
            CampaignStatus.Cancelled -> campaign.updatedDate
            CampaignStatus.Stopped -> campaign.updatedDate
            CampaignStatus.Sent -> campaign.sentDate
            // Set date for Draft state
            else -> campaign.createdDate
        } ?: ""
    }

    /**
     * This method gets the date to be printed in the campaign list
     */
    fun getDateString(context: Context, campaign: Campaign, sortByType: SortByType = SortByType.RECENTLY_CREATED): String {

        // Created-date sorting ignores status, so a Sent campaign still shows its created date.
        if (sortByType == SortByType.RECENTLY_CREATED) {
            return context.getString(R.string.campaigns_listview_createdOn, campaign.createdDate)
        }

        // Unlike getDateBasedOnStatus, drafts and in-progress campaigns fall through to the
        // modified date here, not the created or updated date.
        return when (campaign.campaignStatus) {

            CampaignStatus.Paused -> context.getString(R.string.campaigns_listview_pausedOn, campaign.updatedDate)
            CampaignStatus.Cancelled -> context.getString(R.string.campaigns_listview_cancelledOn, campaign.updatedDate)
            CampaignStatus.Stopped -> context.getString(R.string.campaigns_listview_stoppedOn, campaign.updatedDate)
            CampaignStatus.Sent -> context.getString(R.string.campaigns_listview_sentOn, campaign.sentDate)
            // Set modified date for all other statuses
            else -> context.getString(R.string.campaigns_listview_modifiedOn, campaign.modifiedDate)
        }
    }
}
