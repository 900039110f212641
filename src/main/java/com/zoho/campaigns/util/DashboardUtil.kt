/*
 * Turns the dashboard JSON response into chart-ready activity lists. Both parse functions build
 * date keys counting back from today, one per month or per day depending on the interval, and look
 * each key up in the response. Keys with no data get zero counts, so the chart has no gaps. Each
 * entry carries an axis label and the key's time in millis, which orders entries from oldest to
 * newest.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.dashboard.model.CampaignActivity
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivity
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.util.DateTimeUtil.DateAndTimeFormats.Companion.DD_MMM
import com.zoho.campaigns.util.DateTimeUtil.DateAndTimeFormats.Companion.DD_MM_YYYY_SLASH
import com.zoho.campaigns.util.DateTimeUtil.DateAndTimeFormats.Companion.MMM_YY
import com.zoho.campaigns.util.DateTimeUtil.DateAndTimeFormats.Companion.YYYY_MM_SLASH
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar

object DashboardUtil {

    /**
     * Returns null when "campaign_activity" is absent or empty. Otherwise it returns one
     * CampaignActivity per key from getMonthList, plus "total_campaign_count", which defaults to
     * 0.
     */
    fun parseCampaignActivity(
        dashboardRequestData: DashboardRequestData,
        rootJSONObject: JSONObject
    ): CampaignActivityResponseData? {
        val campaignActivity = rootJSONObject.optJSONObject("campaign_activity")
        if (campaignActivity == null || campaignActivity.length() == 0) return null
        val campaignActivityDataList = arrayListOf<CampaignActivity>()

        val monthsList = getMonthList(dashboardRequestData.timeInterval)
        monthsList.forEach {
            // The first pattern matches the keys built by getMonthList and the second is the label
            // format, e.g. a "yyyy/MM" key shown as "MMM yy".
            val datePatterns = dashboardRequestData.timeInterval.getDatePatterns()
            // The label is formatted with Locale.US for the chart axis, and its space becomes a
            // newline, so a day key gives "05\nMar" on two lines.
            val displayDate =
                DateTimeUtil.getDateInSpecificPattern(
                    datePatterns.first,
                    datePatterns.second,
                    it,
                    true
                )
                    .replace(" ", "\n")
            // An unparseable key yields 0, which would sort that entry first.
            val dateAsMillis = DateTimeUtil.getMillisFromFormattedDateString(it, datePatterns.first)
            val eachDateCampaignObject = campaignActivity.optJSONObject(it)
            if (eachDateCampaignObject != null) {
                val currentDaySentCount = eachDateCampaignObject.optInt("SentCount")
                campaignActivityDataList.add(
                    CampaignActivity(
                        displayDate,
                        currentDaySentCount.toString(),
                        dateAsMillis
                    )
                )
            } else {
                campaignActivityDataList.add(CampaignActivity(displayDate, 0.toString(), dateAsMillis))
            }
        }
        // Keys are generated newest first, so this sort puts them in chronological order for the
        // chart.
        if (campaignActivityDataList.size > 1) campaignActivityDataList.sortBy { it.dateMillis }
        val totalCampaignsCount = rootJSONObject.optInt("total_campaign_count",0)
        return CampaignActivityResponseData(campaignActivityDataList, totalCampaignsCount, dashboardRequestData.timeInterval)
    }

    /**
     * Mirrors parseCampaignActivity for "contact_activity". It reads "subscribes" and
     * "unsubscribes" per key and both totals from the root object, each defaulting to 0.
     */
    fun parseContactActivity(
        dashboardRequestData: DashboardRequestData,
        rootJSONObject: JSONObject
    ): ContactActivityResponseData? {
        val contactActivity = rootJSONObject.optJSONObject("contact_activity")
        if (contactActivity == null || contactActivity.length() == 0) return null
        val contactActivityDataList = arrayListOf<ContactActivity>()

        val monthsList = getMonthList(dashboardRequestData.timeInterval)
        monthsList.forEach {
            val datePatterns = dashboardRequestData.timeInterval.getDatePatterns()
            val displayDate =
                DateTimeUtil.getDateInSpecificPattern(
                    datePatterns.first,
                    datePatterns.second,
                    it,
                    true
                )
                    .replace(" ", "\n")
            val dateAsMillis = DateTimeUtil.getMillisFromFormattedDateString(it, datePatterns.first)
            val eachDateContactObject = contactActivity.optJSONObject(it)
            if (eachDateContactObject != null) {
                val currentDaySubscribesCount = eachDateContactObject.optInt("subscribes")
                val currentDayUnSubscribesCount = eachDateContactObject.optInt("unsubscribes")
                contactActivityDataList.add(
                    ContactActivity(
                        displayDate,
                        dateAsMillis,
                        currentDaySubscribesCount.toString(),
                        currentDayUnSubscribesCount.toString()
                    )
                )
            } else {
                // A key absent from the response still gets an entry, with both counts at zero.
                contactActivityDataList.add(ContactActivity(displayDate, dateAsMillis, 0.toString(), 0.toString()))
            }
        }
        // Sorted by millis, as in parseCampaignActivity, so the oldest day or month comes first.
        if (contactActivityDataList.size > 1) contactActivityDataList.sortBy { it.dateAsMillis }
        val totalSubscribersCount = rootJSONObject.optInt("total_subscriber_count",0)
        val totalUnSubscribersCount = rootJSONObject.optInt("total_unsubscriber_count",0)
        return ContactActivityResponseData(contactActivityDataList, totalSubscribersCount, totalUnSubscribersCount, dashboardRequestData.timeInterval)
    }

    /**
     * Builds keys starting at the current date and stepping back one calendar month or one day per
     * item, so the first key is always the current period.
     */
    private fun getMonthList(timeInterval: DashboardTimeInterval): ArrayList<String> {
        val monthsList = arrayListOf<String>()
        val calender = Calendar.getInstance()
        // Month intervals give one key per month (12, 6 or 3); week intervals give one key per day
        // (7 per week).
        val itemsCount = when (timeInterval) {
            DashboardTimeInterval.ONE_YEAR -> 12
            DashboardTimeInterval.SIX_MONTHS -> 6
            DashboardTimeInterval.THREE_MONTHS -> 3
            DashboardTimeInterval.FOUR_WEEKS -> 28
            DashboardTimeInterval.THREE_WEEKS -> 21
            DashboardTimeInterval.TWO_WEEKS -> 14
            DashboardTimeInterval.ONE_WEEK -> 7
        }
        for (monthsCount in 0 until itemsCount) {
            val year = calender.get(Calendar.YEAR)
            val month1 = calender.get(Calendar.MONTH)
            // Calendar.MONTH is zero-based, so index 2 becomes "03" and index 9 becomes "10".
            // Month and day are zero-padded to match the two-digit parse patterns.
            val month = if (month1 < 9) "0${month1 + 1}" else "${month1 + 1}"
            val day1 = calender.get(Calendar.DAY_OF_MONTH)
            val day = if (day1 < 10) "0$day1" else "$day1"

            when (timeInterval) {
                DashboardTimeInterval.ONE_YEAR, DashboardTimeInterval.SIX_MONTHS ,DashboardTimeInterval.THREE_MONTHS -> {
                    monthsList.add("$year/$month")
                    calender.add(Calendar.MONTH, -1)
                }
                DashboardTimeInterval.FOUR_WEEKS,
                DashboardTimeInterval.THREE_WEEKS,
                DashboardTimeInterval.TWO_WEEKS,
                DashboardTimeInterval.ONE_WEEK -> {
                    // Day key in "dd/MM/yyyy" form; stepping back past the first of a month rolls
                    // the month and year in Calendar.
                    monthsList.add("$day/$month/$year")
                    calender.add(Calendar.DAY_OF_MONTH, -1)
                }
            }
        }
        return  monthsList
    }

    /**
     * Pairs the key pattern with the label pattern. The key side must stay in step with the
     * strings built in getMonthList, or parsing falls back.
     */
    private fun DashboardTimeInterval.getDatePatterns(): Pair<String, String> {
        return when (this) {
            DashboardTimeInterval.ONE_YEAR,
            DashboardTimeInterval.SIX_MONTHS,
            DashboardTimeInterval.THREE_MONTHS -> Pair(YYYY_MM_SLASH, MMM_YY)
                DashboardTimeInterval.FOUR_WEEKS,
            DashboardTimeInterval.THREE_WEEKS,
            DashboardTimeInterval.TWO_WEEKS,
            DashboardTimeInterval.ONE_WEEK -> Pair(DD_MM_YYYY_SLASH, DD_MMM)
        }
    }
}
