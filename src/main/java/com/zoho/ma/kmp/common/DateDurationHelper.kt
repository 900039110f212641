/*
 * Builds the preset date ranges offered for a period from a start date-time to an optional end,
 * which defaults to now in the given zone. getDateDurations compares calendar days and checks
 * whether the period ends today, yesterday or earlier. It then calls the private add helpers in a
 * fixed order, and each appends a DateDurationData of key, start string and end string when its
 * own check passes. Every string goes through formatStringToApiFormat.
 */
package com.zoho.ma.kmp.common

import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import java.time.Month
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

object DateDurationHelper {
    /**
     * Entries come in this order when present: TODAY, YESTERDAY, the 7, 14 and 28 day ranges,
     * THIS_MONTH, LAST_MONTH, the three and six month ranges, THIS_YEAR, LAST_YEAR, then
     * ENTIRE_DURATION and CUSTOM_RANGE, which are always added. startDate and any endDate must be
     * ISO local date-times; parse throws otherwise and nothing here catches it.
     */
    fun getDateDurations(startDate: String, endDate: String?, timeZone: String): ArrayList<DateDurationData> {
        val currentTime = Clock.System.now()
        // A blank or unknown zone id falls back to the system default; the zone only sets what now
        // is, as the parsed dates carry no zone.
        val zoneId = if (timeZone.isBlank()) {
            TimeZone.currentSystemDefault()
        } else {
            try {
                TimeZone.of(timeZone)
            } catch (e: Exception) {
                TimeZone.currentSystemDefault()
            }
        }


        val startDateTime = LocalDateTime.parse(startDate)
        val currDateTime = currentTime.toLocalDateTime(zoneId)
        val endDateTime = if (endDate != null) LocalDateTime.parse(endDate) else currDateTime

        // Calendar days between the two dates, ignoring time of day: a start on the 1st and an end
        // on the 7th give 6, while a start after the end goes negative and suppresses TODAY and
        // every day range.
        val dateDifference = startDateTime.date.daysUntil(endDateTime.date)
        val dateDurations: ArrayList<DateDurationData> = ArrayList()
        val sameDate = endDateTime.date == currDateTime.date
        if (sameDate) {
            // TODAY runs from today's midnight to the current second.
            if (dateDifference >= DateConstants.ZERO) {
                dateDurations.add(
                    DateDurationData(
                        DateDuration.TODAY,
                        getLocalDateTimeWithStartTime(
                            endDateTime.year, endDateTime.month, endDateTime.dayOfMonth
                        ),
                        formatStringToApiFormat(currDateTime)
                    )
                )
            }
            // With at least one earlier day in the period, yesterday runs from its midnight to
            // 23:59:59.
            if (dateDifference >= DateConstants.ONE) {
                addYesterday(endDateTime, dateDurations)
            }
        } else if (endDateTime.date == currDateTime.date.minus(DatePeriod(days = 1))) {
            // A period that ended yesterday still gets YESTERDAY, taken from today's date.
            addYesterday(currDateTime, dateDurations)
        }
        // When the range ends before today, the "active days" variants are used.
        val isLastElementActive = currDateTime.date > endDateTime.date
        // A period ending before today gets the ACTIVE key of each pair. The count must not exceed
        // dateDifference, so a dateDifference of 20 gives the 7 and 14 day ranges but not the 28
        // day one.
        addDays(
            dateDifference,
            dateDurations,
            DateConstants.SEVEN,
            endDateTime,
            isLastElementActive,
            DateDuration.LAST_SEVEN_DAYS,
            DateDuration.LAST_SEVEN_ACTIVE_DAYS
        )
        addDays(
            dateDifference,
            dateDurations,
            DateConstants.FOURTEEN,
            endDateTime,
            isLastElementActive,
            DateDuration.LAST_FOURTEEN_DAYS,
            DateDuration.LAST_FOURTEEN_ACTIVE_DAYS
        )
        addDays(
            dateDifference,
            dateDurations,
            DateConstants.TWENTY_EIGHT,
            endDateTime,
            isLastElementActive,
            DateDuration.LAST_TWENTY_EIGHT_DAYS,
            DateDuration.LAST_TWENTY_EIGHT_ACTIVE_DAYS
        )
        // Month and year presets need endDateTime equal to currDateTime, which a null endDate
        // guarantees.
        if (endDateTime == currDateTime) {
            val thisMonth: LocalDate =
                LocalDate(endDateTime.year, endDateTime.month, DateConstants.ONE)
            val needToAccount: Boolean =
                endDateTime.year == currDateTime.year && endDateTime.month == currDateTime.month
            if (needToAccount) {
                // THIS_MONTH runs from the 1st of the current month to now.
                addLastMonths(
                    thisMonth,
                    startDateTime,
                    formatStringToApiFormat(currDateTime),
                    dateDurations,
                    DateDuration.THIS_MONTH
                )
            }
            // Only the year and month of the result are kept, so a 31st in March still yields
            // February 1.
            val monthBefore: LocalDate = endDateTime.date.minus(DateConstants.ONE, DateTimeUnit.MONTH)
            val lastMonth: LocalDate =
                LocalDate(monthBefore.year, monthBefore.month, DateConstants.ONE)
            // Last month's final day at 23:59:59 ends LAST_MONTH and the three and six month
            // ranges; in March it is February 28 or 29.
            val lastMonthEnd: LocalDate = thisMonth.minus(DatePeriod(days = DateConstants.ONE))
            val lastMonthEndString =
                getLocalDateTimeWithEndTime(lastMonthEnd.year, lastMonthEnd.month, lastMonthEnd.dayOfMonth)
            addLastMonths(
                lastMonth,
                startDateTime,
                lastMonthEndString,
                dateDurations,
                DateDuration.LAST_MONTH
            )
            // Covers three whole months before the current one: in May the range starts on
            // February 1.
            val startOfLastThreeMonths: LocalDate = endDateTime.date.minus(
                DateConstants.THREE,
                DateTimeUnit.MONTH
            ).run {
                LocalDate(year, month, DateConstants.ONE)
            }
            addLastMonths(
                startOfLastThreeMonths,
                startDateTime,
                lastMonthEndString,
                dateDurations,
                DateDuration.LAST_THREE_MONTHS
            )
            // In May the six-month range starts on November 1 of the previous year.
            val startOfLastSixMonths: LocalDate = endDateTime.date.minus(
                DateConstants.SIX,
                DateTimeUnit.MONTH
            ).run {
                LocalDate(year, month, DateConstants.ONE)
            }
            addLastMonths(
                startOfLastSixMonths,
                startDateTime,
                lastMonthEndString,
                dateDurations,
                DateDuration.LAST_SIX_MONTHS
            )

            val startOfThisYear = LocalDate(endDateTime.year, Month.JANUARY, DateConstants.ONE)
            addYears(
                startOfThisYear,
                startDateTime,
                formatStringToApiFormat(currDateTime),
                dateDurations,
                DateDuration.THIS_YEAR
            )

            // LAST_YEAR spans the whole previous year, ending on the day before this year's
            // January 1 at 23:59:59.
            val startOfLastYear = LocalDate(endDateTime.year - 1, Month.JANUARY, DateConstants.ONE)
            val lastDayOfLastYear = startOfThisYear.minus(DatePeriod(days = DateConstants.ONE))
            val endOfLastYear = getLocalDateTimeWithEndTime(lastDayOfLastYear.year, lastDayOfLastYear.month, lastDayOfLastYear.dayOfMonth)
            addYears(
                startOfLastYear,
                startDateTime,
                endOfLastYear,
                dateDurations,
                DateDuration.LAST_YEAR
            )
        }
        // ENTIRE_DURATION keeps the caller's startDate string as given and ends at endDate or, if
        // that is null, the current second.
        dateDurations.add(
            (DateDurationData(
                DateDuration.ENTIRE_DURATION, startDate, endDate ?: formatStringToApiFormat(currDateTime)
        )))
        // CUSTOM_RANGE repeats those bounds and is always the final entry.
        dateDurations.add(
            (DateDurationData(
                DateDuration.CUSTOM_RANGE, startDate, endDate ?: formatStringToApiFormat(currDateTime)
            )))

        return dateDurations
    }
    object DateConstants {
        val ZERO = 0
        val ONE = 1
        val THREE = 3
        val SIX = 6
        val SEVEN = 7
        val FOURTEEN = 14
        val TWENTY_EIGHT = 28
    }
    /**
     * Adds count calendar days ending on endDate's day, inclusive: count 7 and an end on the 20th
     * start the range on the 14th at 00:00:00, and it ends at endDate itself. exceptCount picks
     * secondaryDurationKey.
     */
    private fun addDays(
        dateDifference: Int, dateDurations: ArrayList<DateDurationData>, count: Int, endDate: LocalDateTime,
        exceptCount: Boolean, durationKey: DateDuration, secondaryDurationKey: DateDuration
    ) {
        // A period from the 1st to the 7th has a dateDifference of 6, so it gets no seven-day
        // range.
        if (dateDifference >= count) {
            val startDateInString =
                getLocalDateTimeWithStartTime(endDate.year, endDate.month,
                    endDate.dayOfMonth, count - 1
                )
            val endDateInString = formatStringToApiFormat(endDate)
            dateDurations.add(
                (DateDurationData(
                    (if (exceptCount) secondaryDurationKey else durationKey),
                    startDateInString,
                    endDateInString
                ))!!
            )
        }
    }

    // Adds the range only if it does not start before the first date.
    private fun addLastMonths(
        months: LocalDate,
        firstDate: LocalDateTime,
        newEndDate: String,
        dateDurations: ArrayList<DateDurationData>,
        key: DateDuration
    ) {
        // The comparison is date-only: firstDate's time of day is ignored, and a start on the same
        // date passes.
        val monthDifference =  months.compareTo(firstDate.date)
        if (monthDifference >= 0) {
            val startDate = getLocalDateTimeWithStartTime(
                months.year,
                months.month,
                months.dayOfMonth
            )
            dateDurations.add( (DateDurationData(
                key, startDate ,newEndDate
            ))!!)
        }
    }

    /**
     * Covers the day before endTime's date, from 00:00:00 to 23:59:59. The subtraction crosses
     * month and year ends, so the 1st of March gives the last day of February.
     */
    private fun addYesterday(endTime: LocalDateTime, dateDurations: ArrayList<DateDurationData>) {

        val startDate = getLocalDateTimeWithStartTime(endTime.year,endTime.month,endTime.dayOfMonth,DateConstants.ONE)
        val endDate = getLocalDateTimeWithEndTime(endTime.year,endTime.month,endTime.dayOfMonth,DateConstants.ONE)
        dateDurations.add((DateDurationData(
            DateDuration.YESTERDAY, startDate, endDate
        ))!!)
    }

    // Adds the range only if it does not start before the first date.
    private fun addYears(
        years: LocalDate,
        firstDate: LocalDateTime,
        newEndDate: String,
        dateDurations: ArrayList<DateDurationData>,
        key: DateDuration
    ) {
        // Uses the same date-only check as addLastMonths.
        val yearDifference =  years.compareTo(firstDate.date)
        if (yearDifference >= 0) {
            val startDate = getLocalDateTimeWithStartTime(
                years.year,
                years.month,
                years.dayOfMonth
            )
            dateDurations.add((DateDurationData(
                key, startDate ,newEndDate
            ))!!)
        }


    }

    /**
     * Writes year-month-day T hour:minute:second with zero-padded two-digit fields and no fraction
     * or offset: 9:05 with 0 seconds becomes 09:05:00, and any sub-second part of now is dropped.
     */
    private fun formatStringToApiFormat(date: LocalDateTime): String {
        val formatter = LocalDateTime.Format {
            year()
            char('-')
            monthNumber()
            char('-')
            dayOfMonth()
            char('T')
            hour()
            char(':')
            minute()
            char(':')
            second()
        }
        return formatter.format(date)
    }
    /**
     * Gives midnight of the date daysBefore days before the given one; the default of 0 keeps the
     * date itself.
     */
    private fun getLocalDateTimeWithStartTime(
        year: Int, month: Month, day: Int, daysBefore: Int = 0
    ): String {
        val date = LocalDate(year, month, day).minus(DatePeriod(days = daysBefore))
        return formatStringToApiFormat(LocalDateTime(
            date.year,
            date.month,
            date.dayOfMonth,
            0,
            0,
            0
        ))
    }

    /**
     * Uses the same date shift as the start version, pinned to 23:59:59.
     */
    private fun getLocalDateTimeWithEndTime(
        year: Int, month: Month, day: Int, daysBefore: Int = 0
    ): String {
        val date = LocalDate(year, month, day).minus(DatePeriod(days = daysBefore))
        return  formatStringToApiFormat (LocalDateTime(
            date.year,
            date.month,
            date.dayOfMonth,
            23,
            59,
            59
        ))
    }
}
