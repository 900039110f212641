/*
 * Maps raw SMS campaign status strings to singleton objects that pair the string with an Android
 * string resource for display. The lazily built list holds the statuses in a fixed order starting
 * with AllStatus, and getDisplayStatus turns a raw status into its localized label through a
 * Context.
 */
package com.zoho.ma.data.sms

import android.content.Context
import com.zoho.ma.R

open class SMSCampaignStatus(
    val name: String,
    val displayName: Int,
) {
    object AllStatus : SMSCampaignStatus(
        name = ALL_STATUS,
        displayName = R.string.all_status
    )

    object Draft : SMSCampaignStatus(
        name = DRAFT,
        displayName = R.string.draft
    )

    object Scheduled : SMSCampaignStatus(
        name = SCHEDULED,
        displayName = R.string.status_scheduled
    )

    object Sent : SMSCampaignStatus(
        name = SENT,
        displayName = R.string.status_sent
    )

    object Stopped : SMSCampaignStatus(
        name = STOPPED,
        displayName = R.string.status_stopped
    )

    object InProgress : SMSCampaignStatus(
        name = IN_PROGRESS,
        displayName = R.string.in_progress
    )

    object Paused : SMSCampaignStatus(
        name = PAUSED,
        displayName = R.string.paused
    )

    companion object {
        val list by lazy {
            listOf(
                AllStatus, Draft, Scheduled, Sent, Stopped, InProgress, Paused
            )
        }

        /**
         * Any unmatched string falls back to AllStatus, so "SendingShortly" or an empty string
         * yields the all-status label.
         */
        fun getDisplayStatus(context: Context, status: String): String {
            val status = when (status) {
                STOPPED -> Stopped
                SENT -> Sent
                DRAFT -> Draft
                IN_PROGRESS -> InProgress
                PAUSED -> Paused
                ALL_STATUS -> AllStatus
                SCHEDULED -> Scheduled
                else -> AllStatus
            }
            return context.getString(status.displayName)
        }

        /**
         * Matching is case-sensitive, so "draft" would not resolve to Draft and falls back to
         * AllStatus.
         */
        const val ALL_STATUS = "all_status"
        const val DRAFT = "Draft"
        const val SCHEDULED = "Scheduled"
        const val SENT = "Sent"
        const val STOPPED = "Stopped"
        const val PAUSED = "Paused"
        const val IN_PROGRESS = "InProgress"
        /**
         * SENDING_SHORTLY has no status object and is absent from list.
         */
        const val SENDING_SHORTLY = "SendingShortly"
    }
}
