/*
 * Models campaign statuses as a fixed set of singleton subclasses, each pairing a raw status key
 * with an Android string resource for its label. The companion holds the raw keys and exposes the
 * ordered list of statuses offered for display. It also turns a raw key into localized text by
 * matching the key against each singleton's name and resolving that singleton's resource through a
 * Context.
 */
package com.zoho.ma.data.campaignsV3

import android.content.Context
import androidx.annotation.StringRes
import com.zoho.ma.R

open class CampaignStatus(
    val name: String,
    @StringRes
    val displayName: Int
) {
    companion object {
        /**
         * Keys are compared by exact, case-sensitive equality. REVIEWED, SENDING_SHORTLY and
         * SCHEDULED_AFTER_REVIEWED have no matching singleton, so getDisplayString labels them as
         * all statuses.
         */
        const val SENT = "Sent"
        const val ALL_STATUS = "all_status"
        const val IN_PROGRESS = "InProgress"
        const val SENDING_SHORTLY = "SendingShortly"
        const val SCHEDULED = "Scheduled"
        const val STOPPED = "Stopped"
        const val PAUSED = "Paused"
        const val DRAFT = "Draft"
        const val REVIEWED = "Reviewed"
        const val SCHEDULED_AFTER_REVIEWED = "ScheduledAfterReviewed"
        /**
         * Lowercase unlike the other keys, so a status spelled "Running" misses the Running
         * branch.
         */
        const val RUNNING = "running"
        const val AB_TESTING = "ABTesting"
        const val CANCELED = "Canceled"

        /**
         * The lazy delegate defers reading the nested singletons, which extend this class, until
         * first access instead of during companion setup. The list order is the order callers
         * receive.
         */
        val displayCampaignStatus by lazy { listOf(AllStatus, Draft, Scheduled, InProgress, ABTesting, Sent, Running, Paused, Stopped, Canceled) }

        /**
         * Any unmatched key falls back to the AllStatus label, e.g. both "Reviewed" and "sent"
         * resolve to R.string.all_status.
         */
        fun getDisplayString(context: Context, status: String): String {
            return when (status) {
                Draft.name -> {
                    context.getString(Draft.displayName)
                }
                Scheduled.name -> {
                    context.getString(Scheduled.displayName)
                }
                InProgress.name -> {
                    context.getString(InProgress.displayName)
                }
                ABTesting.name -> {
                    context.getString(ABTesting.displayName)
                }
                Sent.name -> {
                    context.getString(Sent.displayName)
                }
                Running.name -> {
                    context.getString(Running.displayName)
                }
                Paused.name -> {
                    context.getString(Paused.displayName)
                }
                Stopped.name -> {
                    context.getString(Stopped.displayName)
                }
                Canceled.name -> {
                    context.getString(Canceled.displayName)
                }
                AllStatus.name -> {
                    context.getString(AllStatus.displayName)
                }
                else -> {
                    context.getString(AllStatus.displayName)
                }
            }
        }
    }
    object Sent: CampaignStatus(SENT, R.string.status_sent)
    object AllStatus: CampaignStatus(ALL_STATUS, R.string.all_status)
    object InProgress: CampaignStatus(IN_PROGRESS, R.string.in_progress)
    object Scheduled: CampaignStatus(SCHEDULED, R.string.status_scheduled)
    object Draft: CampaignStatus(DRAFT, R.string.draft)
    object Stopped: CampaignStatus(STOPPED, R.string.status_stopped)
    object Running: CampaignStatus(RUNNING, R.string.status_running)
    object Paused: CampaignStatus(PAUSED, R.string.paused)
    object Canceled: CampaignStatus(CANCELED, R.string.status_canceled)
    object ABTesting: CampaignStatus(AB_TESTING, R.string.a_b_testing)
}
