/*
 * Defines the fixed set of WhatsApp campaign statuses, with each singleton pairing a raw status
 * key with a string resource id. The companion exposes the keys, an ordered list of all seven
 * singletons, and a lookup that turns a raw key into localized text.
 */
package com.zoho.ma.data.whatsapp

import android.content.Context
import com.zoho.ma.R

/**
 * name is the raw key that getDisplayStatus matches on, and displayName is a string resource id
 * that must be resolved through a Context.
 */
open class WhatsappCampaignStatus(val name: String, val displayName: Int) {

    companion object {
        const val ALL_STATUS = "all_status"
        const val DRAFT = "draft"
        const val SCHEDULED = "scheduled"
        const val SENT = "sent"
        const val STOPPED = "stopped"
        const val IN_PROGRESS = "in_progress"
        const val PAUSED = "paused"

        /**
         * Built on first access, and callers that iterate it see this order: all, draft,
         * scheduled, sent, stopped, in progress, paused.
         */
        val list by lazy {
            listOf(
                AllStatus, Draft, Scheduled, Sent, Stopped, InProgress, Paused
            )
        }

        /**
         * Resolves the label through the given Context, so the text follows that Context's
         * resources. Any key not matched, such as "archived", falls back to the AllStatus label.
         */
        fun getDisplayStatus(context: Context, status: String): String {
            return when (status) {
                ALL_STATUS -> context.getString(AllStatus.displayName)
                DRAFT -> context.getString(Draft.displayName)
                SENT -> context.getString(Sent.displayName)
                SCHEDULED -> context.getString(Scheduled.displayName)
                STOPPED -> context.getString(Stopped.displayName)
                IN_PROGRESS -> context.getString(InProgress.displayName)
                PAUSED -> context.getString(Paused.displayName)
                else -> context.getString(AllStatus.displayName)
            }
        }
    }

    object AllStatus : WhatsappCampaignStatus(ALL_STATUS, R.string.all_status)
    object Draft : WhatsappCampaignStatus(DRAFT, R.string.draft)
    object Sent : WhatsappCampaignStatus(SENT, R.string.status_sent)
    object Scheduled : WhatsappCampaignStatus(SCHEDULED, R.string.status_scheduled)
    object Stopped : WhatsappCampaignStatus(STOPPED, R.string.status_stopped)
    object InProgress : WhatsappCampaignStatus(IN_PROGRESS, R.string.in_progress)
    object Paused : WhatsappCampaignStatus(PAUSED, R.string.paused)
}
