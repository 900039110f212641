/*
 * Fills in a caller-supplied AlertDialog.Builder that confirms scheduling a campaign for a chosen
 * moment. The caller still creates and shows the dialog. On OK it re-checks the network, shows the
 * loading layout and splits the chosen time into a date string, a 12-hour hour, minutes and an
 * AM/PM marker. It then sends these with either a time-warp flag or an explicit time zone to
 * presenter.sendCampaign.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The same moment arrives in three forms. dateTimeWithTimeZone feeds only the message text,
 * dateAsCalendar gives the hour, minute and AM/PM, and dateInMillis gives the date string.
 */
internal class CampaignDetailFragmentOnScheduleCampaign(
        private val fragment: CampaignDetailFragment,
        private val dateTimeWithTimeZone: String,
        private val dateAsCalendar: Calendar,
        private val dateInMillis: Long,
        private val isTimeWarp: Boolean,
        private val timeZone: String?
): Function1<AlertDialog.Builder, Unit> {
    override fun invoke(dialogBuilder: AlertDialog.Builder) {
        dialogBuilder.setMessage(fragment.getString(R.string.ui_alert_header_scheduleCampaign, dateTimeWithTimeZone))
        dialogBuilder.setPositiveButton(fragment.getString(R.string.ui_button_title_ok))  { dialog, which ->
            if (!fragment.hasActiveNetwork()) {
                fragment.showNoNetworkSnackBar()
                return@setPositiveButton
            }
            fragment.actionLoadingLayout.visible()
            // Calendar.HOUR reports twelve o'clock as 0
            var hour = dateAsCalendar.get(Calendar.HOUR)
            // For example, 12:30 in the afternoon reads HOUR 0 and becomes 12 with AM_PM PM. A
            // quarter past midnight becomes 12 with AM.
            if (hour == 0) hour = 12

            val min = dateAsCalendar.get(Calendar.MINUTE)
            val amPm = if(dateAsCalendar.get(Calendar.AM_PM)==Calendar.PM) "PM" else "AM"
            // The date is formatted month/day/four-digit-year from the millisecond value, not from
            // dateAsCalendar.
            val displayDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(dateInMillis)
            val actionData = Bundle().apply {
                // This is null when campaignDetail or its campaign is missing, and the request is
                // still sent.
                putString(CampaignDetailFragment.CAMPAIGN_KEY, fragment.campaignDetail?.campaign?.key)
                putBoolean(CampaignDetailFragment.IS_SCHEDULE, true)
                putString(CampaignDetailFragment.DATE, displayDate)
                putInt(CampaignDetailFragment.HOUR, hour)
                putInt(CampaignDetailFragment.MINUTE, min)
                putString(CampaignDetailFragment.AM_PM, amPm)
                // Exactly one of IS_TIME_WARP or TIME_ZONE is added. When time warp is off,
                // timeZone may itself be null.
                if (isTimeWarp) {
                    JAnalyticsUtil.addEvent("Action_RecipientTimeZoneEnabled", "CampaignDetail")
                    putBoolean(CampaignDetailFragment.IS_TIME_WARP, true)
                } else {
                    JAnalyticsUtil.addEvent("Action_RecipientTimeZoneDisabled", "CampaignDetail")
                    putString(CampaignDetailFragment.TIME_ZONE, timeZone)
                }
            }
            fragment.presenter.sendCampaign(actionData)
        }
        // Cancel only dismisses the dialog, so nothing is sent and the loading layout stays
        // hidden.
        dialogBuilder.setNegativeButton(fragment.getString(R.string.ui_button_label_action_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
