package com.zoho.ma.kmp.utils

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.byUnicodePattern

object DateTimeUtil {

    const val DD_MMM_YYYY = "dd MMM yyyy"
    const val HH_MM_A = "hh:mm a"

    /**
     * Parses an ISO date-time string and returns its date and time parts,
     * each formatted with the given Unicode pattern.
     */
    @OptIn(FormatStringsInDatetimeFormats::class)
    fun getDateTimeFromIso(isoDate: String, dateFormatPattern: String, timeFormatPattern: String): Pair<String, String> {
        // Expects an ISO date-time with no offset or zone, and a malformed string throws. There is
        // no zone conversion, so both parts keep the string's own clock time.
        val dateTime = LocalDateTime.parse(isoDate)
        val calenderDate = dateTime.date

        val formattedDate = LocalDate.Format {
            // byUnicodePattern takes no text month (MMM), so each one goes in as the English short
            // month name.
            dateFormatPattern.split(Regex("(?<!M)MMM(?!M)")).forEachIndexed { index, part ->
                if (index > 0) monthName(MonthNames.ENGLISH_ABBREVIATED)
                byUnicodePattern(part)
            }
        }.format(calenderDate)

        val timeOfDay = dateTime.time
        val formattedTime = LocalTime.Format {
            // Nor the 12-hour clock (hh) or a trailing AM/PM marker (a), which go in through
            // amPmHour and amPmMarker.
            timeFormatPattern.removeSuffix("a").split("hh").forEachIndexed { index, part ->
                if (index > 0) amPmHour()
                byUnicodePattern(part)
            }
            if (timeFormatPattern.endsWith("a")) amPmMarker("AM", "PM")
        }.format(timeOfDay)

        return Pair(formattedDate, formattedTime)
    }
}
