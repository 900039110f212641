/*
 * Turns a CampaignStatus into how it appears on screen: a localized label and, for badges, a pair
 * of background and stroke colors read from resources. setCampaignStatusOnBadge styles a
 * ColoredBorderedBadge in place. getI18NString returns only the label and also covers the
 * no-status case. For each status, both methods use the same string resource, so a status reads
 * the same on a badge and in a list. Neither keeps state; each call reads the theme and resources
 * again.
 */
package com.zoho.campaigns.viewpresenter.campaign

import android.content.Context

import androidx.core.content.ContextCompat

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.ColoredBorderedBadge

object CampaignStatusHelper {

    /**
     * Sets three things on the badge for one status: background color, stroke color and label
     * text. Colors are resolved through ContextCompat.getColor, so the given context's
     * configuration decides which variant of each color resource is used.
     */
    fun setCampaignStatusOnBadge(context: Context, campaignStatus: CampaignStatus, coloredBorderedBadge: ColoredBorderedBadge) {
        // Stroke drawing is switched on or off from the current theme before any color is set. The
        // stroke color below is assigned whatever this flag is.
        coloredBorderedBadge.setDrawStroke(AppThemeHelper.isDarkTheme())

        // Each named status has its own background and stroke color resources, and the same label
        // resource that getI18NString returns for it.
        when (campaignStatus) {
            CampaignStatus.Draft -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusDraftBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusDraftStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_draft))
            }
            CampaignStatus.InProgress -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusInProgressBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusInProgressStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_inProgress))
            }
            CampaignStatus.Scheduled -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusScheduledBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusScheduledStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_scheduled))
            }

            CampaignStatus.Sent -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusSentBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusSentStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_sent))
            }
            CampaignStatus.Stopped -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filterstopped))
            }
            CampaignStatus.Paused -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusPausedBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusPausedStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_paused))
            }
            CampaignStatus.ToBeReviewed -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusToBeReviewedBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusToBeReviewedStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_toBeReviewed))
            }
            CampaignStatus.Reviewed -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusReviewedBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusReviewedStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_reviewed))
            }
            CampaignStatus.Cancelled -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusCancelledBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusCancelledStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_canceled))
            }
            CampaignStatus.InTesting -> {
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusInTestingBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusInTestingStrokeColor))
                coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_inTesting))
            }
            is CampaignStatus.Unknown -> {
                // A status the app does not recognize reuses the Draft background and stroke
                // colors instead of having its own.
                coloredBorderedBadge.setChipBackgroundColor(ContextCompat.getColor(context, R.color.campaignStatusDraftBackgroundColor))
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusDraftStrokeColor))
                // The text is the raw value held by Unknown, shown untranslated. For example, an
                // Unknown whose unknownValue is "archived" displays "archived".
                coloredBorderedBadge.setValue(campaignStatus.unknownValue)
            }
        }
    }

    /**
     * Returns the localized label for a status. A null status returns the label from the "all"
     * filter string resource, so callers can pass null where no single status is selected.
     */
    fun getI18NString(context: Context, campaignStatus: CampaignStatus?): String {
        return when (campaignStatus) {
            // Null is tested first, so none of the status branches below ever sees a null value.
            null -> {
                context.getString(R.string.campaigns_listview_filter_all)
            }
            CampaignStatus.Draft -> {
                context.getString(R.string.campaigns_listview_filter_draft)
            }
            CampaignStatus.Scheduled -> {
                context.getString(R.string.campaigns_listview_filter_scheduled)
            }
            CampaignStatus.Sent -> {
                context.getString(R.string.campaigns_listview_filter_sent)
            }
            CampaignStatus.Stopped -> {
                context.getString(R.string.campaigns_listview_filterstopped)
            }
            CampaignStatus.Paused -> {
                context.getString(R.string.campaigns_listview_filter_paused)
            }
            CampaignStatus.ToBeReviewed -> {
                context.getString(R.string.campaigns_listview_filter_toBeReviewed)
            }
            CampaignStatus.Reviewed -> {
                context.getString(R.string.campaigns_listview_filter_reviewed)
            }
            CampaignStatus.Cancelled -> {
                context.getString(R.string.campaigns_listview_filter_canceled)
            }
            CampaignStatus.InProgress -> {
                context.getString(R.string.campaigns_listview_filter_inProgress)
            }
            CampaignStatus.InTesting -> {
                context.getString(R.string.campaigns_listview_filter_inTesting)
            }
            is CampaignStatus.Unknown -> {
                // As on the badge, an unrecognized status is labelled with its own raw value
                // rather than a resource string.
                campaignStatus.unknownValue
            }
            else -> {
                // Any status not matched by a branch above falls back to the Draft label.
                context.getString(R.string.campaigns_listview_filter_draft)
            }
        }
    }
}
