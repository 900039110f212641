/*
 * Builds the date-duration filter chips for a filter bar and turns a chosen duration tag into
 * concrete start and end timestamps. getFilterChips counts the whole days between a start date and
 * an end date. It then offers only the duration chips that fit within that span, with display text
 * resolved through a Context. getChipsV2 instead follows a caller-supplied list of durations,
 * moves the selected one to the front, and carries string resource ids rather than resolved text.
 * Both look chips up in a freshly built map keyed by tag, and getStartAndEndDate maps those same
 * tag strings back to a range formatted as yyyy-MM-dd'T'HH:mm:ss.
 */
package com.zoho.ma.viewpresenter

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.component.UtilityBar.FilterChipData
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

object DateFilterHelper {

    /**
     * Both dates use the yyyy-MM-dd'T'HH:mm:ss pattern, and a malformed string makes
     * LocalDateTime.parse throw. When endDate is null the end is today's midnight, so a start
     * three days ago at 15:30 is cut to midnight, gives exactly 72 hours and a span of 3 days.
     */
    fun getFilterChips(
        context: Context,
        startDate: String,
        selectedTag: String,
        endDate: String? = null,
        defaultDurationIcon: Int? = null
    ): ArrayList<FilterChipData> {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        // The midnight truncation binds to LocalDateTime.now() only, so a parsed endDate keeps its
        // time of day; those extra hours are later dropped because toDays truncates toward zero.
        val actualEndDateLocalDateTime = endDate?.let { LocalDateTime.parse(it, formatter) } ?: LocalDateTime.now()
            .with(LocalTime.MIDNIGHT)

        val daysDifference =
            getDifferenceBetweenDates(startDate, actualEndDateLocalDateTime)
        // The whole-day count is passed on as a string and read back with toIntOrNull, so a span
        // too large for an Int yields only the selected chip.
        return getChips(daysDifference.toDays().toString(), context, selectedTag,defaultDurationIcon)
    }
    /**
     * The caller's dateDurationData list is reordered in place, with the selected entry moved
     * first. Chips then follow that order, and entries whose duration name has no key in the map
     * are skipped. If no entry matches selectedTag, the given order is kept.
     */
    fun getChipsV2(selectedTag: String,defaultDurationIcon: Int? = null,dateDurationData:ArrayList<DateDurationData>): ArrayList<FilterChipData> {
        val data = setDataInMapsV2(defaultDurationIcon)

        val chip = ArrayList<FilterChipData>()

        // Linear search for the first entry whose duration name equals selectedTag; any later
        // duplicates stay where they are.
        var reqIndex = -1
            var index = 0
            for(item in dateDurationData)
            {
                if(item.duration.name == selectedTag)
                {
                    reqIndex = index
                    break
                }
                index+=1
            }
            if(reqIndex != -1)
            {
                // Removing and then inserting at index 0 shifts the earlier entries down by one,
                // e.g. [A, B, C] with C selected becomes [C, A, B].
                val temp = dateDurationData.removeAt(reqIndex)
                dateDurationData.add(0,temp)
            }

        for(item in dateDurationData)
        {
            // The lookup goes by name rather than position, so any tag the map does not know is
            // left out of the result.
            data[item.duration.name]?.let { FilterChipData ->
                chip.add(FilterChipData)
            }
        }
        return chip
    }

    /**
     * Returns fifteen new chips on each call, keyed by the same tag string they carry; text stays
     * a string resource id, so no Context is needed.
     */
    private fun setDataInMapsV2(defaultDurationIcon: Int?) : HashMap<String,FilterChipData>
    {


        //properties for chip data
        val durationTodayChip =  FilterChipData("TODAY", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_today)
        val yesterdayChip =  FilterChipData("YESTERDAY", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_yesterday)
        val sevenDaysChip =  FilterChipData("LAST_SEVEN_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_7_days)
        val fourteenDaysChip =  FilterChipData("LAST_FOURTEEN_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_14_days)
        val twentyEightDays =  FilterChipData("LAST_TWENTY_EIGHT_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_28_days)
        val sevenActiveDays =  FilterChipData("LAST_SEVEN_ACTIVE_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_7_active_days)
        val fourteenActiveDays =  FilterChipData("LAST_FOURTEEN_ACTIVE_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_14_active_days)
        val twentyEightActiveDays =  FilterChipData("LAST_TWENTY_EIGHT_ACTIVE_DAYS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_28_active_days)
        val thisMonthChip =  FilterChipData("THIS_MONTH", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_this_month)
        val lastMonthChip =  FilterChipData("LAST_MONTH", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_month)
        val lastThreeMonthsChip =  FilterChipData("LAST_THREE_MONTHS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_3_months)
        val lastSixMonthsChip =  FilterChipData("LAST_SIX_MONTHS", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_last_6_months)
        val thisYearChip =  FilterChipData("THIS_YEAR", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_this_year)
        val entireDurationChip =  FilterChipData("ENTIRE_DURATION", showDownArrow = false, showCancel = false, icon = defaultDurationIcon, displayNameRes = R.string.duration_entire_duration)
        // The custom range chip alone shows a down arrow and always uses the calendar icon,
        // ignoring defaultDurationIcon.
        val customRangeChip =  FilterChipData("CUSTOM_RANGE", showDownArrow = true, showCancel = false,icon = R.drawable.calendar_16, displayNameRes = R.string.duration_custom_range)

        //storing the properties into the map
        val data: HashMap<String, FilterChipData> = HashMap()
        data["TODAY"] = durationTodayChip
        data["YESTERDAY"] = yesterdayChip
        data["LAST_SEVEN_DAYS"] = sevenDaysChip
        data["LAST_FOURTEEN_DAYS"] = fourteenDaysChip
        data["LAST_TWENTY_EIGHT_DAYS"] = twentyEightDays
        data["LAST_SEVEN_ACTIVE_DAYS"] = sevenActiveDays
        data["LAST_FOURTEEN_ACTIVE_DAYS"] = fourteenActiveDays
        data["LAST_TWENTY_EIGHT_ACTIVE_DAYS"] = twentyEightActiveDays
        data["THIS_MONTH"] = thisMonthChip
        data["LAST_MONTH"] = lastMonthChip
        data["LAST_THREE_MONTHS"] = lastThreeMonthsChip
        data["LAST_SIX_MONTHS"] = lastSixMonthsChip
        data["THIS_YEAR"] = thisYearChip
        data["ENTIRE_DURATION"] = entireDurationChip
        data["CUSTOM_RANGE"] = customRangeChip

        return data
    }

    /**
     * With no selection the plain custom-range label is returned. Otherwise both bounds go through
     * getFormattedDateFromMillis with pattern MMM dd, yyyy and utc = true, and are substituted in
     * order into the custom_range_date string.
     */
    fun getCustomRangeDisplayString(context: Context,customRangeSelection:Pair<Long, Long>?): String {
        if(customRangeSelection == null)
        {
            return context.getString(R.string.duration_custom_range)
        }
        else
        {
            val startDate = LocalDateTimeHelper.getFormattedDateFromMillis(customRangeSelection.first.toLong(),"MMM dd, yyyy", utc = true)
            val endDate = LocalDateTimeHelper.getFormattedDateFromMillis(customRangeSelection.second.toLong(),"MMM dd, yyyy", utc = true)
            return  context.getString(R.string.custom_range_date,startDate,endDate)
        }
    }

    /**
     * The start is parsed and cut to midnight before measuring, so its time of day never shortens
     * the span; a start after the end gives a negative Duration.
     */
    private fun getDifferenceBetweenDates(startDate: String, endDateLocalDateTime: LocalDateTime): Duration {
        val startFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val formattedStartDate = LocalDateTime.parse(startDate, startFormatter).with(LocalTime.MIDNIGHT)
        return Duration.between(formattedStartDate, endDateLocalDateTime)
    }

    /**
     * daysDifference is the count of whole days from the range start to its end. The selected
     * chip, if the map knows its tag, always goes first. The rest follow in a fixed order with the
     * selected tag skipped, so it appears once.
     */
    private fun getChips(
        daysDifference: String?,
        context: Context,
        selectedTag: String,
        defaultDurationIcon: Int? = null
    ): ArrayList<FilterChipData> {
        val data = setDataInMaps(context, defaultDurationIcon)

        val chip = ArrayList<FilterChipData>()
        // Null here, from a null or non-numeric string or one beyond Int range, leaves the result
        // holding only the selected chip.
        val daysDiff = daysDifference?.toIntOrNull()

            data[selectedTag]?.let { FilterChipData ->
                chip.add(FilterChipData)
            }


        // TODAY, THIS_MONTH, THIS_YEAR, ENTIRE_DURATION and CUSTOM_RANGE are offered at any span,
        // even zero or negative, while the rolling windows need the span to reach them. A span of
        // 10 gives TODAY, YESTERDAY, LAST_SEVEN_DAYS, THIS_MONTH, THIS_YEAR, ENTIRE_DURATION and
        // CUSTOM_RANGE, minus whichever is selected. The three active-day chips are never added
        // here, except as the selected chip.
        if (daysDiff != null) {
            //Selected option should not be repeated in the list
            if (selectedTag != "TODAY") {
                chip.add(data["TODAY"]!!)
            }
            // Each threshold is one less than the window length because getStartAndEndDate counts
            // today as a day: the seven-day window starts six days back, so a span of 6 already
            // covers it.
            if (daysDiff >= 1 && selectedTag != "YESTERDAY") {
                chip.add(data["YESTERDAY"]!!)
            }
            if (daysDiff >= 6 && selectedTag != "LAST_SEVEN_DAYS") {
                chip.add(data["LAST_SEVEN_DAYS"]!!)
            }
            if (daysDiff >= 13 && selectedTag != "LAST_FOURTEEN_DAYS") {
                chip.add(data["LAST_FOURTEEN_DAYS"]!!)
            }
            if (daysDiff >= 27 && selectedTag != "LAST_TWENTY_EIGHT_DAYS") {
                chip.add(data["LAST_TWENTY_EIGHT_DAYS"]!!)
            }
            if (selectedTag != "THIS_MONTH") {
                chip.add(data["THIS_MONTH"]!!)
            }
            // LAST_MONTH, LAST_THREE_MONTHS and LAST_SIX_MONTHS use the fixed day counts 29, 89
            // and 179, not tied to the real lengths of calendar months.
            if (daysDiff >= 29 && selectedTag != "LAST_MONTH") {
                chip.add(data["LAST_MONTH"]!!)
            }
            if (daysDiff >= 89 && selectedTag != "LAST_THREE_MONTHS") {
                chip.add(data["LAST_THREE_MONTHS"]!!)
            }
            if (daysDiff >= 179 && selectedTag != "LAST_SIX_MONTHS") {
                chip.add(data["LAST_SIX_MONTHS"]!!)
            }
            if (selectedTag != "THIS_YEAR") {
                chip.add(data["THIS_YEAR"]!!)
            }
            if (selectedTag != "ENTIRE_DURATION") {
                chip.add(data["ENTIRE_DURATION"]!!)
            }
            if (selectedTag != "CUSTOM_RANGE") {
                chip.add(data["CUSTOM_RANGE"]!!)
            }

        }
        return chip
    }

    /**
     * Same fifteen tags and flags as setDataInMapsV2, but each label is resolved to text through
     * the Context when the map is built.
     */
    private fun setDataInMaps(context: Context, defaultDurationIcon: Int?) : HashMap<String,FilterChipData>
    {
        val durationTodayChip = FilterChipData(filterTag = "TODAY", displayName = context.getString(R.string.duration_today), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val yesterdayChip = FilterChipData("YESTERDAY", context.getString(R.string.duration_yesterday), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val sevenDaysChip = FilterChipData("LAST_SEVEN_DAYS", context.getString(R.string.duration_last_7_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val fourteenDaysChip = FilterChipData("LAST_FOURTEEN_DAYS", context.getString(R.string.duration_last_14_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val twentyEightDays = FilterChipData("LAST_TWENTY_EIGHT_DAYS", context.getString(R.string.duration_last_28_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val sevenActiveDays = FilterChipData("LAST_SEVEN_ACTIVE_DAYS", context.getString(R.string.duration_last_7_active_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val fourteenActiveDays = FilterChipData("LAST_FOURTEEN_ACTIVE_DAYS", context.getString(R.string.duration_last_14_active_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val twentyEightActiveDays = FilterChipData("LAST_TWENTY_EIGHT_ACTIVE_DAYS", context.getString(R.string.duration_last_28_active_days), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val thisMonthChip = FilterChipData("THIS_MONTH", context.getString(R.string.duration_this_month), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val lastMonthChip = FilterChipData("LAST_MONTH", context.getString(R.string.duration_last_month), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val lastThreeMonthsChip = FilterChipData("LAST_THREE_MONTHS", context.getString(R.string.duration_last_3_months), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val lastSixMonthsChip = FilterChipData("LAST_SIX_MONTHS", context.getString(R.string.duration_last_6_months), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val thisYearChip = FilterChipData("THIS_YEAR", context.getString(R.string.duration_this_year), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val entireDurationChip = FilterChipData("ENTIRE_DURATION", context.getString(R.string.duration_entire_duration), showDownArrow = false, showCancel = false, icon = defaultDurationIcon)
        val customRangeChip = FilterChipData("CUSTOM_RANGE", context.getString(R.string.duration_custom_range), showDownArrow = true, showCancel = false,icon = R.drawable.calendar_16)

        val data: HashMap<String, FilterChipData> = HashMap()
        data["TODAY"] = durationTodayChip
        data["YESTERDAY"] = yesterdayChip
        data["LAST_SEVEN_DAYS"] = sevenDaysChip
        data["LAST_FOURTEEN_DAYS"] = fourteenDaysChip
        data["LAST_TWENTY_EIGHT_DAYS"] = twentyEightDays
        data["LAST_SEVEN_ACTIVE_DAYS"] = sevenActiveDays
        data["LAST_FOURTEEN_ACTIVE_DAYS"] = fourteenActiveDays
        data["LAST_TWENTY_EIGHT_ACTIVE_DAYS"] = twentyEightActiveDays
        data["THIS_MONTH"] = thisMonthChip
        data["LAST_MONTH"] = lastMonthChip
        data["LAST_THREE_MONTHS"] = lastThreeMonthsChip
        data["LAST_SIX_MONTHS"] = lastSixMonthsChip
        data["THIS_YEAR"] = thisYearChip
        data["ENTIRE_DURATION"] = entireDurationChip
        data["CUSTOM_RANGE"] = customRangeChip

        return data
    }

     /**
      * Start and end of a range, both as strings in yyyy-MM-dd'T'HH:mm:ss form.
      */
     data class CalenderDates(val startDate: String, val endDate: String)

    /**
     * Windows that reach today end at the current clock time, while windows closing in the past
     * end one second before a midnight. Any tag without its own branch, such as ENTIRE_DURATION,
     * CUSTOM_RANGE or the active-day tags, keeps actualStartDate as given and ends now.
     */
    fun getStartAndEndDate(day: String, actualStartDate: String): CalenderDates {
        val today = LocalDateTime.now()

        val (startDate, endDate) = when (day) {
            "TODAY" -> { // Today
                val startDate = today.with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "YESTERDAY" -> { // Yesterday
                val startDate = today.minusDays(1).with(LocalTime.MIDNIGHT)
                // One second before today's midnight is the last second of yesterday, so the range
                // runs from 00:00:00 to 23:59:59 inclusive.
                val endDate = today.with(LocalTime.MIDNIGHT).minusSeconds(1)
                startDate to endDate
            }
            "LAST_SEVEN_DAYS" -> { // Last 7 days
                // Going back 6 days and counting today gives seven calendar days; the 14- and
                // 28-day cases use 13 and 27 the same way.
                val startDate = today.minusDays(6).with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "LAST_FOURTEEN_DAYS" -> { // Last 14 days
                val startDate = today.minusDays(13).with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "LAST_TWENTY_EIGHT_DAYS" -> { // Last 28 days
                val startDate = today.minusDays(27).with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "THIS_MONTH" -> { // This month
                // Stepping back dayOfMonth - 1 days lands on the 1st, e.g. day 15 minus 14 days.
                val startDate = today.minusDays((today.dayOfMonth - 1).toLong()).with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "LAST_MONTH" -> {
                // Days are removed before months, so minusMonths always starts from the 1st and
                // never has to clamp a day the earlier month lacks. The end is one second before
                // the current month begins, so the current month is excluded.
                val startDate =
                    today.minusDays((today.dayOfMonth - 1).toLong()).minusMonths(1).with(LocalTime.MIDNIGHT)
                val endDate = today.minusDays((today.dayOfMonth - 1).toLong()).with(LocalTime.MIDNIGHT)
                    .minusSeconds(1)
                startDate to endDate
            }
            "THIS_YEAR" -> { // This year
                // Going back dayOfYear - 1 days reaches the first day of the year.
                val startDate = today.minusDays(today.dayOfYear - 1L).with(LocalTime.MIDNIGHT)
                startDate to today
            }
            "LAST_THREE_MONTHS" -> { // Last 3 months
                // Covers the three whole months before the current one, from the 1st three months
                // back up to the last second of the previous month; the six-month case works the
                // same way.
                val startDate =
                    today.minusDays((today.dayOfMonth - 1).toLong()).minusMonths(3).with(LocalTime.MIDNIGHT)
                val endDate = today.minusDays((today.dayOfMonth - 1).toLong()).with(LocalTime.MIDNIGHT)
                    .minusSeconds(1)
                startDate to endDate
            }
            "LAST_SIX_MONTHS" -> { // Last 6 months
                val startDate =
                    today.minusDays((today.dayOfMonth - 1).toLong()).minusMonths(6).with(LocalTime.MIDNIGHT)
                val endDate = today.minusDays((today.dayOfMonth - 1).toLong()).with(LocalTime.MIDNIGHT)
                    .minusSeconds(1)
                startDate to endDate
            }
            else -> {
                actualStartDate to today
            }
        }
        /**
         * The start is a LocalDateTime for every computed window and a String only from the else
         * branch, which is passed through unchanged. endDate is a LocalDateTime in every branch,
         * so both casts succeed.
         */
        return when(startDate) {
            is LocalDateTime -> {
                val formattedStartDate = startDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                val formattedEndDate = (endDate as LocalDateTime).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                CalenderDates(
                    startDate = formattedStartDate,
                    endDate =  formattedEndDate
                )
            }else ->  {
                CalenderDates(
                    startDate = actualStartDate,
                    endDate = (endDate as LocalDateTime).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                )
            }
        }
    }
}
