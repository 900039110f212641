/*
 * Defines the journey statuses used for filtering and display. Each status object pairs a string
 * key with a string resource, and the companion maps keys or numeric status codes to labels,
 * criteria values and coloured tags. String keys and numeric codes are separate schemes, linked
 * only by the constants in the companion and in StatusCode.
 */
package com.zoho.ma.viewpresenter.jouney

import android.content.Context
import androidx.annotation.StringRes
import com.zoho.ma.R
import com.zoho.ma.data.campaignsV3.filter.CriteriaValue
import com.zoho.ma.data.campaignsV3.filter.criteriaValue
import com.zoho.ma.viewpresenter.StatusTagData

open class JourneyStatus(
    val name: String,
    @StringRes val displayName: Int,
) {

    object AllStatus : JourneyStatus(ALL_STATUS, R.string.all_status)
    object Draft : JourneyStatus(DRAFT, R.string.draft)
    object Active : JourneyStatus(ACTIVE, R.string.active)
    object Paused : JourneyStatus(PAUSED, R.string.paused)
    object Suspended : JourneyStatus(SUSPENDED, R.string.status_suspended)

    companion object {

        /**
         * Maps a status key to its localized label. Any other key, Suspended included, gets the
         * all-status label.
         */
        fun getDisplayStatus(context: Context, status: String): String {
            return when (status) {
                DRAFT -> context.getString(Draft.displayName)
                ACTIVE -> context.getString(Active.displayName)
                PAUSED -> context.getString(Paused.displayName)
                else -> context.getString(AllStatus.displayName)
            }
        }

        /**
         * Filter choices in display order. Suspended is not among them.
         */
        val FILTER_LIST: List<JourneyStatus> by lazy { listOf(AllStatus, Draft, Active,Paused) }

        const val ALL_STATUS = "all_status"

        const val DRAFT = "Draft"
        const val ACTIVE = "Active"
        const val PAUSED = "Paused"
        const val SUSPENDED = "Suspended"

        fun journeyStatusKeyToCriteriaValue(status: String): CriteriaValue? {
            return when(status) {
                // Each key pairs with its numeric code, e.g. "Paused" gives
                // criteriaValue("paused", 15). Unknown keys give null.
                PAUSED -> criteriaValue("paused", StatusCode.PAUSED)
                DRAFT -> criteriaValue(DRAFT, StatusCode.DRAFT)
                SUSPENDED -> criteriaValue(SUSPENDED, StatusCode.SUSPENDED)
                ACTIVE -> criteriaValue(ACTIVE, StatusCode.ACTIVE)
                else -> null
            }
        }
        fun getStatusTagData(context: Context, statusCode: Int): StatusTagData {
            // Codes 1, 15 and 4 get green, orange and red tags. Any other code, 5 included, shows
            // as a grey Draft tag.
            return when (statusCode) {
                StatusCode.ACTIVE -> StatusTagData(context.getString(Active.displayName), context.getColor(R.color.sys_tags_green_fill), context.getColor(R.color.sys_tags_green_stroke))
                StatusCode.PAUSED -> StatusTagData(context.getString(Paused.displayName), context.getColor(R.color.sys_tags_orange_fill), context.getColor(R.color.sys_tags_orange_stroke))
                StatusCode.SUSPENDED -> StatusTagData(context.getString(Suspended.displayName), context.getColor(R.color.sys_tags_red_fill), context.getColor(R.color.sys_tags_red_stroke))
                else -> StatusTagData(context.getString(Draft.displayName), context.getColor(R.color.sys_tags_grey_fill), context.getColor(R.color.sys_tags_grey_stroke))
            }
        }
    }

    /**
     * Numeric status codes, distinct from the string keys above.
     */
    object StatusCode {
        const val DRAFT = 5
        const val ACTIVE = 1
        const val PAUSED = 15
        const val SUSPENDED = 4
    }
}
