/*
 * Styles a ColoredBorderedBadge to show an import status. It first sets whether a stroke is drawn
 * from the current theme, then picks a background color, stroke color and label for the status.
 * The status is checked in a fixed chain of identity comparisons against the predefined
 * ImportStatus objects, with a type check for Unknown last. Each call therefore applies at most
 * one style branch.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.content.Context
import androidx.core.content.ContextCompat
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.components.ColoredBorderedBadge

object ImportStatusHelper {
    /**
     * Colors and labels are read from resources through the given context. Some statuses share
     * colors: NotStarted and Completed both use the sent colors, and Stopped and InComplete both
     * use the stopped colors, so they differ only in their label.
     */
    fun setImportStatusOnBadge(context:Context,importStatus: ImportStatus,coloredBorderedBadge: ColoredBorderedBadge){
        // This runs before any branch, so the stroke flag is updated even when no status branch
        // matches.
        coloredBorderedBadge.setDrawStroke(AppThemeHelper.isDarkTheme())
        // ImportStatus does not override equals, so == matches only the singleton object. An
        // ImportStatus built with the text NotStarted matches no branch and leaves the badge's
        // colors and label unchanged.
        if(importStatus == ImportStatus.NotStarted){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusSentBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusSentStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.campaign_detailsview_advanced_notStarted))
        } else if(importStatus == ImportStatus.InProgress){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusInProgressBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusInProgressStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_inProgress))
        } else if(importStatus == ImportStatus.Scheduled){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusScheduledBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusScheduledStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filter_scheduled))
        } else if(importStatus == ImportStatus.Completed){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusSentBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusSentStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.campaigns_detailsview_label_completed))
        } else if(importStatus == ImportStatus.Stopped){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusStoppedBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.campaigns_listview_filterstopped))
        } else if(importStatus == ImportStatus.InComplete){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusStoppedBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusStoppedStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.import_status_incomplete))
        } else if(importStatus == ImportStatus.DisContinue){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusCancelledBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusCancelledStrokeColor))
            coloredBorderedBadge.setValue(context.getString(R.string.import_status_discontinue))
        } else if(importStatus is ImportStatus.Unknown){
            coloredBorderedBadge.setChipBackgroundColor(context.getColor(R.color.campaignStatusDraftBackgroundColor))
            coloredBorderedBadge.setChipStrokeColor(ContextCompat.getColor(context, R.color.campaignStatusDraftStrokeColor))
            coloredBorderedBadge.setValue(importStatus.unknownValue)
        }
    }
}
