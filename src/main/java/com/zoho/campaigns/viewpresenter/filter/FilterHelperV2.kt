/*
 * Reads and writes the campaign-list and mailing-list filter selections in shared preferences, and
 * turns them into FilterOptions for list queries. Demo mode uses its own keys and stores fewer
 * fields, with fixed values for the rest. Enums are stored by their name and read back with
 * valueOf, so each setter's keys and value forms must stay in step with its getter. The two
 * getFilterOptions methods call the matching preference getter. They then map the "allFolders"
 * sentinel to no folder, join users with commas, and turn a TimeType into an end/start millisecond
 * pair.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.content.SharedPreferences
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TimeType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import java.util.Calendar

/**
 * Holds no state of its own; every selection lives in shared preferences, so separate calls see
 * the same values.
 */
object FilterHelperV2 {

    // CAMPAIGN LIST related
    fun getCampaignFilterPreference(context: Context): FilterPreferences {
        // Reads the application-wide preferences from BaseApplication.baseApplication, whatever
        // context is passed in.
        val preferences = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)
        val filterPreferences: FilterPreferences

        // In demo mode, users, sort and time are fixed and only folder, status, type and view are
        // read. A missing or null folder falls back to "allFolders".
        if (BaseApplication.isDemoApp) {
            val selectedUserLists = HashSet<String>()
            val selectedFolderId = preferences.getString("campaign_filter_folder_id_demo", "allFolders")
                ?: "allFolders"
            val selectedCampaignStatus = preferences.getString("demo_campaign_list_status", null)?.let {
                CampaignStatus.getCampaignStatus(it)
            }
            val selectedCampaignType = preferences.getString("demo_campaign_list_type", null)
            val selectedSortByType = SortByType.LAST_MODIFIED
            val selectedCampaignTimeType = TimeType.ALL_TIME
            // valueOf throws if the stored text is not a ListItemType name, so only names written
            // from selectedViewType belong under this key.
            val selectedViewType = ListItemType.valueOf(preferences.getString("demo_campaign_list_view_type", "CARD")!!)

            filterPreferences = FilterPreferences(
                selectedUserLists = selectedUserLists,
                selectedFolderId = selectedFolderId,
                selectedCampaignStatus = selectedCampaignStatus,
                selectedCampaignType = selectedCampaignType,
                selectedSortByType = selectedSortByType,
                selectedCampaignTimeType = selectedCampaignTimeType,
                selectedViewType = selectedViewType
            )
        } else if (isCampaignFilterModified(preferences)) {
            // Reached only after setCampaignFilterPreferences has stored the modified flag outside
            // demo mode. Until then the defaults below are used.
            val selectedUserLists = HashSet<String>()
            // Copies into a new set because the set returned by getStringSet must not be changed.
            // A missing key gives an empty set.
            selectedUserLists.addAll(preferences.getStringSet("campaign_selected_user_name", null) ?: HashSet())
            val selectedFolderId = preferences.getString("campaign_filter_folder_id", "allFolders")!!
            val selectedCampaignStatus = preferences.getString("campaign_list_status", null)?.let {
                CampaignStatus.getCampaignStatus(it)
            }
            val selectedCampaignType = preferences.getString("campaign_list_type", null)
            // The setter stores enum names, so valueOf restores them. A null time type stored with
            // putString removes the key, so it reads back as ALL_TIME.
            val selectedSortByType = SortByType.valueOf(preferences.getString("current_sort_by_of_campaign_list", "RECENTLY_CREATED")!!)
            val selectedCampaignTimeType = TimeType.valueOf(preferences.getString("campaign_list_time", "ALL_TIME")!!)
            val selectedViewType = ListItemType.valueOf(preferences.getString("campaign_list_view_type", "CARD")!!)

            filterPreferences = FilterPreferences(
                selectedUserLists = selectedUserLists,
                selectedFolderId = selectedFolderId,
                selectedCampaignStatus = selectedCampaignStatus,
                selectedCampaignType = selectedCampaignType,
                selectedSortByType = selectedSortByType,
                selectedCampaignTimeType = selectedCampaignTimeType,
                selectedViewType = selectedViewType
            )
        } else {
            // Default filter: all folders, no users, status or type, recently created, all time.
            // Only the view type is still taken from storage.
            val selectedUserLists = HashSet<String>()
            val selectedFolderId = "allFolders"
            val selectedSortByType = SortByType.RECENTLY_CREATED
            val selectedCampaignTimeType = TimeType.ALL_TIME
            val selectedViewType = ListItemType.valueOf(preferences.getString("campaign_list_view_type", "CARD")!!)
            val selectedCampaignStatus: CampaignStatus? = null
            val selectedCampaignType: String? = null

            filterPreferences = FilterPreferences(
                selectedUserLists = selectedUserLists,
                selectedFolderId = selectedFolderId,
                selectedCampaignStatus = selectedCampaignStatus,
                selectedCampaignType = selectedCampaignType,
                selectedSortByType = selectedSortByType,
                selectedCampaignTimeType = selectedCampaignTimeType,
                selectedViewType = selectedViewType
            )
        }

        return filterPreferences
    }

    /**
     * Outside demo mode, writes the modified flag and all seven fields. Demo mode writes only
     * status, type, view and folder under demo keys. Changes are saved with apply, which does not
     * wait for the disk write.
     */
    fun setCampaignFilterPreferences(context: Context, filterTempPreferences: FilterPreferences) {
        if (!BaseApplication.isDemoApp) {
            val preferences = SharedPreferenceManager.getSharedPreference(context).edit()
            // Makes getCampaignFilterPreference read the stored fields instead of the defaults.
            preferences.putBoolean("is_campaign_filter_modified", true)
            // An empty selection is stored as null, which removes the key. The getter then reads
            // it back as an empty set.
            preferences.putStringSet(
                "campaign_selected_user_name",
                if (filterTempPreferences.selectedUserLists.isEmpty()) null else filterTempPreferences.selectedUserLists
            )
            preferences.putString(
                "campaign_filter_folder_id",
                filterTempPreferences.selectedFolderId
            )
            preferences.putString(
                "campaign_list_status",
                filterTempPreferences.selectedCampaignStatus?.name
            )
            preferences.putString(
                "campaign_list_type",
                filterTempPreferences.selectedCampaignType
            )
            preferences.putString(
                "current_sort_by_of_campaign_list",
                filterTempPreferences.selectedSortByType.name
            )
            preferences.putString(
                "campaign_list_time",
                filterTempPreferences.selectedCampaignTimeType?.name
            )
            preferences.putString(
                "campaign_list_view_type",
                filterTempPreferences.selectedViewType?.name
            )
            preferences.apply()
        } else {
            // Demo sort, time and users are never stored, matching the fixed values the demo
            // getter returns.
            val preferences = SharedPreferenceManager.getSharedPreference(context).edit()
            preferences.putString(
                "demo_campaign_list_status",
                filterTempPreferences.selectedCampaignStatus?.name
            )
            preferences.putString(
                "demo_campaign_list_type",
                filterTempPreferences.selectedCampaignType
            )
            preferences.putString(
                "demo_campaign_list_view_type",
                filterTempPreferences.selectedViewType?.name
            )
            preferences.putString(
                "campaign_filter_folder_id_demo",
                filterTempPreferences.selectedFolderId
            )
            preferences.apply()
        }
    }

    private fun isCampaignFilterModified(sharedPreferences: SharedPreferences): Boolean =
        sharedPreferences.getBoolean("is_campaign_filter_modified")

    /**
     * Builds query options from the current campaign filter, so the setter must run first for a
     * change to take effect.
     */
    fun getCampaignFilterOptions(): FilterOptions {
        val filterPreference = getCampaignFilterPreference(BaseApplication.baseApplication)

        // All three branches of getCampaignFilterPreference set a non-null time type, so the !!
        // does not fail here.
        val startAndEndTime = getStartAndEndTime(filterPreference.selectedCampaignTimeType!!)
        val folderId = getFolderId(filterPreference.selectedFolderId)
        val userList = getUserListString(filterPreference.selectedUserLists)

        // getStartAndEndTime returns (end, start), so fromTime takes the second value and toTime
        // the first. For ALL_TIME the pair is null and both bounds are null.
        return FilterOptions(
            sortByType = filterPreference.selectedSortByType,
            status = filterPreference.selectedCampaignStatus,
            campaignType = filterPreference.selectedCampaignType,
            fromTime = startAndEndTime?.second,
            toTime = startAndEndTime?.first,
            zuid = userList,
            folderId = folderId
        )
    }

    // MAILING LIST related
    internal fun getMailingListFilterPreference(context: Context = BaseApplication.baseApplication): FilterPreferences {
        // Demo mode reads folder and sort only; users are empty. Status, type, time and view are
        // always null for mailing lists. Both modes share the sort key, but only the non-demo
        // setter writes it.
        val preferences = SharedPreferenceManager.getSharedPreference(context)
        val filterPreference: FilterPreferences

        if (BaseApplication.isDemoApp) {
            filterPreference = FilterPreferences(
                selectedUserLists = HashSet(),
                selectedFolderId = preferences.getString("list_filter_folder_id_demo", "allFolders")!!,
                selectedCampaignStatus = null,
                selectedCampaignType = null,
                selectedSortByType = SortByType.valueOf(preferences.getString("current_sort_by_of_mailing_list", "RECENTLY_CREATED")!!),
                selectedCampaignTimeType = null,
                selectedViewType = null
            )
        } else {
            // Copies the stored user set into a new mutable set, as the campaign getter does, with
            // an empty set when the key is absent.
            filterPreference = FilterPreferences(
                selectedUserLists = HashSet<String>().apply {
                    addAll(preferences.getStringSet("list_selected_user_name", null) ?: HashSet())
                },
                selectedFolderId = preferences.getString("list_filter_folder_id", "allFolders")!!,
                selectedCampaignStatus = null,
                selectedCampaignType = null,
                selectedSortByType = SortByType.valueOf(preferences.getString("current_sort_by_of_mailing_list", "RECENTLY_CREATED")!!),
                selectedCampaignTimeType = null,
                selectedViewType = null
            )
        }

        return filterPreference
    }

    /**
     * Outside demo mode, stores users, folder and sort. An empty user set is stored as null, which
     * removes the key.
     */
    internal fun setMailingListFilterPreference(context: Context, filterTempPreferences: FilterPreferences) {
        if (!BaseApplication.isDemoApp) {
            val preferences = SharedPreferenceManager.getSharedPreference(context).edit()
            preferences.putStringSet(
                "list_selected_user_name",
                if (filterTempPreferences.selectedUserLists.isEmpty()) null else filterTempPreferences.selectedUserLists
            )
            preferences.putString(
                "list_filter_folder_id",
                filterTempPreferences.selectedFolderId
            )
            preferences.putString(
                "current_sort_by_of_mailing_list",
                filterTempPreferences.selectedSortByType.name
            )
            preferences.apply()
        } else {
            // Demo mode stores only the folder, so a demo sort change is not saved.
            val preferences = SharedPreferenceManager.getSharedPreference(context).edit()
            preferences.putString(
                "list_filter_folder_id_demo",
                filterTempPreferences.selectedFolderId
            )
            preferences.apply()
        }
    }

    /**
     * Mailing-list queries carry no status, campaign type or time range; only sort, users and
     * folder.
     */
    fun getMailingListFilterOptions(): FilterOptions {
        val filterPreference = getMailingListFilterPreference()

        return FilterOptions(
            sortByType = filterPreference.selectedSortByType,
            status = null,
            campaignType = null,
            fromTime = null,
            toTime = null,
            zuid = getUserListString(filterPreference.selectedUserLists),
            folderId = getFolderId(filterPreference.selectedFolderId)
        )
    }
    // MAILING LIST related end

    private fun getUserListString(selectedUserList: Set<String>): String? =
        selectedUserList.joinToString(",").let {
            // Example: {"a","b"} gives "a,b" (order follows set iteration). An empty set gives "",
            // which becomes null so no user filter is sent.
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }

    /**
     * "allFolders" is the stored sentinel for no folder filter and becomes null; any other id
     * passes through unchanged.
     */
    private fun getFolderId(selectedFolderId: String?): String? =
        if (selectedFolderId == "allFolders") {
            null
        } else {
            selectedFolderId
        }

    /**
     * Returns (end, start) in milliseconds, or null for any TimeType not listed, such as ALL_TIME,
     * meaning no time bound.
     */
    private fun getStartAndEndTime(selectedCampaignTimeType: TimeType): Pair<Long, Long>? {
        val currentTime = System.currentTimeMillis()
        return when (selectedCampaignTimeType) {
            TimeType.LAST_7_DAYS -> {
                // Rolling window ending now: 7 × 24 × 3,600,000 = 604,800,000 ms back. The Long
                // literal keeps the product from overflowing Int for 30 and 90 days.
                Pair(currentTime, currentTime - (7 * 24 * 3600000L))
            }
            TimeType.LAST_30_DAYS -> {
                Pair(currentTime, currentTime - (30 * 24 * 3600000L))
            }
            TimeType.LAST_90_DAYS -> {
                Pair(currentTime, currentTime - (90 * 24 * 3600000L))
            }
            TimeType.LAST_WEEK -> {
                // Steps back 7 days, then moves to the first day of that week as set by the
                // locale's firstDayOfWeek. The time of day is kept from now, not reset to
                // midnight.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = calendar.timeInMillis - (7 * 24 * 3600000L)
                calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
                val startTime = calendar.timeInMillis
                // The end is six days after the start at the same time of day. For example, with
                // weeks starting on Sunday, the range is last week's Sunday to Saturday.
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                val endTime = calendar.timeInMillis
                // Ordered (end, start) like the other branches, which getCampaignFilterOptions
                // relies on.
                Pair(endTime, startTime)
            }
            TimeType.LAST_MONTH -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                var currentMonth = calendar[Calendar.MONTH]
                var currentYear = calendar[Calendar.YEAR]
                // January (0) wraps to December (11) of the previous year. Any other month just
                // steps back by one.
                if (currentMonth == 0) {
                    currentMonth = 11
                    currentYear--
                } else {
                    currentMonth--
                }

                // Sets the start of day 1 of the previous month, with seconds and milliseconds 0.
                calendar[currentYear, currentMonth, 1, 0, 0] = 0
                calendar[Calendar.MILLISECOND] = 0
                val startTime = calendar.timeInMillis
                // The end is the last millisecond of that month's last day, so the whole day is
                // inside the range.
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MILLISECOND, -1)
                val endTime = calendar.timeInMillis
                Pair(endTime, startTime)
            }
            else -> {
                null
            }
        }
    }
}
