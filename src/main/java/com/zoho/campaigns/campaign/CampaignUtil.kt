/*
 * Presentation helpers for campaign statuses, called statically through the companion object. One
 * turns a CampaignStatus into display text from Android string resources, passing an Unknown
 * status's raw value through untouched; the other tells whether a status belongs to the group that
 * implies sending has begun.
 */
package com.zoho.campaigns.campaign

import android.content.Context
import com.zoho.campaigns.R

class CampaignUtil {

    companion object {
        /*
        Unknown statuses are displayed as is (non localised).
         */
        fun getLocalisedCampaignStatus(context: Context, status: CampaignStatus): CharSequence {
            // Each known status has its own resource string; Unknown shows its stored value, so an
            // unmapped value "Archived" from CampaignStatusMapper displays as "Archived", and any
            // other status falls back to the draft label.
            return when(status){
                CampaignStatus.Sent -> context.getString(R.string.campaigns_listview_filter_sent)
                CampaignStatus.Draft -> context.getString(R.string.campaigns_listview_filter_draft)
                CampaignStatus.ToBeReviewed -> context.getString(R.string.campaigns_listview_filter_toBeReviewed)
                CampaignStatus.Reviewed -> context.getString(R.string.campaigns_listview_filter_reviewed)
                CampaignStatus.Scheduled -> context.getString(R.string.campaigns_listview_filter_scheduled)
                CampaignStatus.Stopped -> context.getString(R.string.campaigns_listview_filterstopped)
                CampaignStatus.Cancelled -> context.getString(R.string.campaigns_listview_filter_canceled)
                CampaignStatus.Paused -> context.getString(R.string.campaigns_listview_filter_paused)
                CampaignStatus.InProgress -> context.getString(R.string.campaigns_listview_filter_inProgress)
                CampaignStatus.InTesting -> context.getString(R.string.campaigns_listview_filter_inTesting)

                is CampaignStatus.Unknown -> status.unknownValue

                else -> context.getString(R.string.campaigns_listview_filter_draft)
            }
        }

        /**
         * Whether the campaign has been sent at least once
         */
        fun isPostSentCampaign(campaignStatus: CampaignStatus?): Boolean {
            // Null yields false; only Sent, Paused, Cancelled, Stopped and InProgress count, so
            // Draft, Scheduled, the review states, InTesting and Unknown all return false.
            return ((campaignStatus!=null)&&(
                    (campaignStatus==CampaignStatus.Sent)||
                            (campaignStatus==CampaignStatus.Paused)||
                            (campaignStatus==CampaignStatus.Cancelled)||
                            (campaignStatus==CampaignStatus.Stopped)||
                            (campaignStatus==CampaignStatus.InProgress)
                    ))
        }
    }
}
