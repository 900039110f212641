/*
 * Styles a badge to show a CRM sync state by picking its fill colour, border colour and label from
 * the given status, using the campaign-status colour resources. The object keeps no state, and
 * each call fully restyles the badge it is passed.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context

import androidx.core.content.ContextCompat

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.components.ColoredBorderedBadge

object SyncStatusHelper {

    fun setSyncStatusOnBadge(context: Context, syncStatus: SyncStatus, coloredBorderedBadge: ColoredBorderedBadge) {

        // The border flag depends only on the theme, so it is set once before the branch rather
        // than in each case; each branch still sets a stroke colour for when it is drawn.
        coloredBorderedBadge.setDrawStroke(AppThemeHelper.isDarkTheme())
        // The when covers every status: Active uses the sent colours, while InActive and
        // InComplete share the stopped colours and differ only in label.
        when(syncStatus) {

            SyncStatus.Active -> {
                coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusSentBackgroundColor));
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusSentStrokeColor));
                coloredBorderedBadge.setValue(context.getString(R.string.sync_status_active))
            }

            SyncStatus.InActive -> {
                coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusStoppedBackgroundColor));
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedStrokeColor));
                coloredBorderedBadge.setValue(context.getString(R.string.sync_status_inactive))
            }

            SyncStatus.InComplete -> {
                coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusStoppedBackgroundColor));
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedStrokeColor));
                coloredBorderedBadge.setValue(context.getString(R.string.sync_status_incomplete))
            }

            is SyncStatus.Unknown -> {
                // Unknown is a subtype that carries its own text, so its label is that raw value
                // rather than a string resource, shown on the draft colours.
                coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusDraftBackgroundColor));
                coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusDraftStrokeColor));
                coloredBorderedBadge.setValue(syncStatus.unknownValue)
            }
        }
    }
}
