/*
 * Turns raw filter values into app types or display strings. Module and folder names must match
 * one listed string exactly, with case counting; any other name throws IllegalArgumentException.
 * Sort and time enums map to localized strings from the Context's resources.
 */
package com.zoho.campaigns.base

import android.content.Context
import com.zoho.campaigns.R

object FilterMapper {

    /**
     * Day counts passed as format arguments into the matching time-range string resources.
     */
    private const val SEVEN = "7"
    private const val THIRTY = "30"
    private const val NINETY = "90"

    /**
     * Only "CAMPAIGN_LIST" and "MAILING_LIST" are accepted; any other value, including an empty
     * string, throws.
     */
    fun getModuleStatus(name: String) = when (name) {
        "CAMPAIGN_LIST" -> Module.CAMPAIGN_LIST
        "MAILING_LIST" -> Module.MAILING_LIST
        else -> throw IllegalArgumentException("invalid module name : $name")
    }

    /**
     * "ALL" is a FolderModule value but has no branch here, so passing "ALL" throws.
     */
    fun getFolderModule(name: String) = when (name) {
        "SOCIAL" -> FolderModule.SOCIAL
        "SMS" -> FolderModule.SMS
        "MAILING_LIST" -> FolderModule.MAILING_LIST
        "CAMPAIGN" -> FolderModule.CAMPAIGN
        else -> throw IllegalArgumentException("invalid module name : $name")
    }

    fun getSortByType(
        context: Context,
        sortByType: SortByType
    ) = when (sortByType) {
        SortByType.LAST_MODIFIED -> context.getString(R.string.filter_last_modified)
        SortByType.RECENTLY_CREATED -> context.getString(R.string.filter_recently_created)
        SortByType.ALPHABETICAL_ORDER -> context.getString(R.string.filter_alphabetical_order)
    }

    /**
     * For example, LAST_30_DAYS formats filter_last_thirty_days with "30". The other ranges with a
     * day count work the same way, while ALL_TIME, LAST_WEEK and LAST_MONTH take no argument.
     */
    fun getTimeType(
        context: Context,
        timeType: TimeType
    ) = when (timeType) {
        TimeType.ALL_TIME -> context.getString(R.string.filter_lifeTime)
        TimeType.LAST_30_DAYS -> context.getString(R.string.filter_last_thirty_days, THIRTY)
        TimeType.LAST_WEEK -> context.getString(R.string.filter_last_week)
        TimeType.LAST_MONTH -> context.getString(R.string.filter_last_month)
        TimeType.LAST_90_DAYS -> context.getString(R.string.filter_last_ninety_days, NINETY)
        TimeType.LAST_7_DAYS -> context.getString(R.string.filter_last_seven_days, SEVEN)
    }
}
