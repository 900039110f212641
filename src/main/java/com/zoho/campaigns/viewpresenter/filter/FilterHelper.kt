/*
 * Reads and writes the campaign and mailing-list filter choices kept in shared preferences, and
 * turns a chosen set of filters into the query options used for listing. The two loaders read
 * stored keys into a FilterPreferences and fall back to defaults when a key is absent.
 * setCampaignListFilterPreference writes the campaign values back under the same keys the campaign
 * loader reads. prepareFilterOptions converts a FilterPreferences into FilterOptions, deriving a
 * time window from the time type and a comma-joined user string. The object's fields are scratch
 * state that each load overwrites before reading.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TimeType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import java.util.Calendar

object FilterHelper {

    /**
     * Both loaders reassign these before use, so no value carries over from one call to the next.
     */
    private lateinit var sharedPreferenceSelectedUsersSet: MutableSet<String>
    private lateinit var sharedPreferenceSelectedFolderId: String
    private  var sharedPreferenceSelectedStatus: String? = null
    private lateinit var sharedPreferenceSelectedSortBy: SortByType
    private lateinit var sharedPreferenceSelectedTime: TimeType
    private lateinit var sharedPreferenceSelectedViewType: ListItemType

    internal fun getCampaignFilterPreference(context: Context): FilterPreferences {

        // A new set on each call, so a returned FilterPreferences never holds the set of an
        // earlier result; the stored values are copied into it.
        sharedPreferenceSelectedUsersSet = HashSet()
        sharedPreferenceSelectedFolderId = ""
        sharedPreferenceSelectedStatus = ""
        SharedPreferenceManager.getSharedPreference(
            context
        ).getStringSet("campaign_selected_user_name", null)?.let {
            sharedPreferenceSelectedUsersSet.addAll(it)
        }
        // "allFolders" is used when no folder was stored; the "" prefix yields a non-null String
        // for the lateinit field.
        sharedPreferenceSelectedFolderId = "" + SharedPreferenceManager.getSharedPreference(
            context
        ).getString("campaign_filter_folder_id", "allFolders")
        // Stays null when no status was stored, and only a present value is mapped through
        // CampaignStatus.getCampaignStatus below.
        sharedPreferenceSelectedStatus = SharedPreferenceManager.getSharedPreference(
            context
        ).getString("campaign_list_status", null)
        // valueOf throws IllegalArgumentException if the stored text is not a constant name of
        // SortByType.
        sharedPreferenceSelectedSortBy = SortByType.valueOf(
            SharedPreferenceManager.getSharedPreference(
                context
            ).getString("current_sort_by_of_campaign_list", SortByType.RECENTLY_CREATED.name)!!
        )
        // Defaults to ALL_TIME, which matches no case in getStartAndEndTime, so
        // prepareFilterOptions then sends no time bounds.
        sharedPreferenceSelectedTime = TimeType.valueOf(
            SharedPreferenceManager.getSharedPreference(
                context
            ).getString(
                "campaign_list_time",
                TimeType.ALL_TIME.name
            )!!
        )
        sharedPreferenceSelectedViewType = ListItemType.valueOf(
            SharedPreferenceManager.getSharedPreference(
                context
            ).getString("campaign_list_view_type", ListItemType.COMPACT.name)!!
        )

        return FilterPreferences(
            sharedPreferenceSelectedUsersSet,
            sharedPreferenceSelectedFolderId,
            sharedPreferenceSelectedStatus?.let { CampaignStatus.getCampaignStatus(it) },
            null,
            sharedPreferenceSelectedSortBy,
            sharedPreferenceSelectedTime,
            sharedPreferenceSelectedViewType
        )
    }

    /**
     * Mailing lists keep only users, folder and sort order under their own keys; status, time and
     * view type are passed as null.
     */
    internal fun getMailingListFilterPreference(context: Context): FilterPreferences {

        sharedPreferenceSelectedUsersSet = HashSet()
        sharedPreferenceSelectedFolderId = ""
        SharedPreferenceManager.getSharedPreference(
            context
        ).getStringSet("list_selected_user_name", null)?.let {
            sharedPreferenceSelectedUsersSet.addAll(it)
        }
        sharedPreferenceSelectedFolderId = "" + SharedPreferenceManager.getSharedPreference(
            context
        ).getString("list_filter_folder_id", "allFolders")
        sharedPreferenceSelectedSortBy = SortByType.valueOf(
            SharedPreferenceManager.getSharedPreference(
                context
            ).getString("current_sort_by_of_mailing_list", SortByType.RECENTLY_CREATED.name)!!
        )

        return FilterPreferences(
            sharedPreferenceSelectedUsersSet,
            sharedPreferenceSelectedFolderId,
            null,
            null,
            sharedPreferenceSelectedSortBy,
            null,
            null
        )
    }

    /**
     * The time type must be non-null here, since the !! throws NullPointerException otherwise.
     */
    internal fun prepareFilterOptions(filterTempPreferences: FilterPreferences): FilterOptions {
        val timeRange = getStartAndEndTime(filterTempPreferences.selectedCampaignTimeType!!.name)
        // Folder id "1000" means no folder filter
        val folderID =
            if (filterTempPreferences.selectedFolderId == "1000") null else filterTempPreferences.selectedFolderId
        val userList = getUserListString(filterTempPreferences.selectedUserLists)

        // getStartAndEndTime returns (end, start), so second is the start and becomes fromTime,
        // and first becomes toTime.
        return FilterOptions(
            sortByType = filterTempPreferences.selectedSortByType,
            status = filterTempPreferences.selectedCampaignStatus,
            fromTime = timeRange?.second,
            toTime = timeRange?.first,
            zuid = userList,
            folderId = folderID
        )
    }

    /**
     * Returns (end, start) in epoch milliseconds, or null for any other name, such as ALL_TIME.
     */
    private fun getStartAndEndTime(selectedCampaignTimeType: String): Pair<Long, Long>? {
        val currentMillis = System.currentTimeMillis()

        return when (selectedCampaignTimeType) {
            "LAST_7_DAYS" -> {
                // 7 * 24 * 3600L * 1000 is 604,800,000 ms; the L keeps the product a Long.
                val startTime = currentMillis - 7 * 24 * 3600L * 1000
                Pair(currentMillis, startTime)
            }

            "LAST_WEEK" -> {
                // Steps back seven days, then moves to the locale's first day of that week,
                // keeping the current time of day; with Sunday first, on a Wednesday the start is
                // the Sunday ten days earlier and the end the Saturday four days earlier.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis =
                    calendar.timeInMillis - (7L * 24L * 60L * 60L * 1000L)
                calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
                val startOfLastWeek = calendar.timeInMillis // Start of last week
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                val endOfLastWeek = calendar.timeInMillis // End of last week
                Pair(endOfLastWeek, startOfLastWeek)

            }

            "LAST_30_DAYS" -> {
                // 30 * 24 * 3600 is 2,592,000 as an Int; multiplying by 1000L gives 2,592,000,000
                // as a Long, which is above Int's maximum of 2,147,483,647.
                val startTime = currentMillis - 30 * 24 * 3600 * 1000L
                Pair(currentMillis, startTime)
            }

            "LAST_MONTH" -> {
                val lastMonth = Calendar.getInstance()
                lastMonth.timeInMillis = currentMillis
                var lastMonthYear = lastMonth[Calendar.YEAR]
                var lastMonthMonth = lastMonth[Calendar.MONTH]
                // January is month 0, so it wraps to December (11) of the previous year.
                if (lastMonthMonth == 0) {
                    lastMonthYear--
                    lastMonthMonth = 11
                } else {
                    lastMonthMonth--
                }

                // Calendar.set(year, month, day, hour, minute, second) gives the 1st of the
                // previous month at 00:00:00. Milliseconds are set to 0.
                lastMonth[lastMonthYear, lastMonthMonth, 1, 0, 0] = 0
                lastMonth[Calendar.MILLISECOND] = 0
                val lastMonthStartTime = lastMonth.timeInMillis

                // End is the last day of that month, at 23:59:59.999.
                lastMonth[Calendar.DAY_OF_MONTH] =
                    lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                lastMonth[Calendar.HOUR_OF_DAY] = 23
                lastMonth[Calendar.MINUTE] = 59
                lastMonth[Calendar.SECOND] = 59
                lastMonth[Calendar.MILLISECOND] = 999
                val lastMonthEndTime = lastMonth.timeInMillis

                Pair(lastMonthEndTime, lastMonthStartTime)

            }

            "LAST_90_DAYS" -> {
                // 90 * 24 * 3600 is 7,776,000 as an Int, then * 1000L gives 7,776,000,000 ms.
                val startTime = currentMillis - 90 * 24 * 3600 * 1000L
                Pair(currentMillis, startTime)
            }

            else -> null
        }
    }

    /**
     * {"a", "b"} gives "a,b"; an empty set gives "" and then null, so no user filter is sent.
     */
    private fun getUserListString(selectedUserList: Set<String>): String? {
        val userIds = selectedUserList.joinToString(",")
        return if (userIds.isEmpty()) null else userIds
    }

    /**
     * The status comes from the campaignStatus argument, not from filterTempPreferences. Storing
     * null for the user set, status, time or view type removes that key, so the next load falls
     * back to an empty set, null status, ALL_TIME or COMPACT.
     */
    internal fun setCampaignListFilterPreference(context: Context, filterTempPreferences: FilterPreferences, campaignStatus: CampaignStatus?) {
        SharedPreferenceManager.getSharedPreference(context).edit()
            .run {
                putStringSet("campaign_selected_user_name", filterTempPreferences.selectedUserLists.ifEmpty { null })
                putString("campaign_filter_folder_id", filterTempPreferences.selectedFolderId)
                putString("campaign_list_status", campaignStatus?.name)
                putString("current_sort_by_of_campaign_list", filterTempPreferences.selectedSortByType.name)
                putString("campaign_list_time", filterTempPreferences.selectedCampaignTimeType?.name)
                putString("campaign_list_view_type", filterTempPreferences.selectedViewType?.name)
            }.also {
               // apply writes to disk in the background, while reads through the same preferences
               // see the new values at once.
               it.apply()
            }
    }

}
