/*
 * Holds date and time helpers for the picker: formatting epoch millis in a named or system zone,
 * 12-hour clock text, shifting epoch millis by a zone's offset, and the Material 3 date picker
 * title, headline and colours. DateViewModel compares against START and END to decide which end of
 * a range a picked date fills. The functions keep no state and can be called in any order.
 */
package com.zoho.ma.component.date

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
object DateTimeUtil {

    const val START = 1
    const val END = 2

    /**
     * A null timeStamp is treated as 0, so it prints the epoch instant, for example 01 Jan 1970
     * with a UTC zone, the default pattern and an English locale. An unknown zone id makes
     * ZoneId.of throw, and the pattern is compiled again on every call.
     */
    fun format(
        timeStamp: Long?, formatString : String = "dd MMM yyyy", defaultTimeZone : String? = null
    ): String {
        return DateTimeFormatter.ofPattern(formatString).let {
            if (defaultTimeZone != null) it.withZone(ZoneId.of(defaultTimeZone))
            else it.withZone(ZoneId.systemDefault())
        }.format(Instant.ofEpochMilli((timeStamp ?: 0)))

    }

    @Composable
    fun GetTitle(datePickerState: DatePickerState) {
        // Draws the Material title for the picker's current display mode, with the same 32 dp
        // start inset as the headline below it.
        DatePickerDefaults.DatePickerTitle(
            displayMode = datePickerState.displayMode,
            modifier = Modifier.padding(start = 32.dp),
        )
    }

    @Composable
    fun GetHeadLine(datePickerState: DatePickerState) {
        val state = datePickerState
        // remember keeps one date formatter across recompositions. The headline follows
        // selectedDateMillis and displayMode from the given state.
        DatePickerDefaults.DatePickerHeadline(
            selectedDateMillis = state.selectedDateMillis,
            displayMode = state.displayMode,
            dateFormatter = remember { DatePickerDefaults.dateFormatter() },
            modifier = Modifier.padding(start = 32.dp).padding(bottom = 8.dp),
        )
    }

    /**
     * Builds 12-hour text with both fields padded to two digits. For example, 13 and 5 give 01:05
     * PM, 0 and 30 give 12:30 AM, and 12 and 0 give 12:00 PM.
     */
    fun getDateString(hourOfDay: Int, minute: Int): String {
        val minute = minute.let {
            if(it.toString().length == 1) "0${it}"
            else "$it"
        }
        var hour = hourOfDay
        // Hour 12 stays 12 under PM and hour 0 becomes 12 under AM, so the text never shows hour
        // 00.
        val timeSet = if (hourOfDay >= 12) {
            hour = if (hourOfDay > 12) hourOfDay - 12 else hourOfDay
            "PM"
        } else {
            hour = if (hourOfDay == 0) 12 else hourOfDay
            "AM"
        }

        val hourText = hour.let {
            if(it.toString().length == 1) "0${it}"
            else "$it"
        }

        return "$hourText:$minute $timeSet"
    }

    fun getSTART(): Int {
        return START
    }

    fun getEND(): Int {
        return END
    }

    fun getNearbyTime() {
    }



    /**
     * Reads the wall-clock time of dateTimeMillis in zoneID as if it were UTC, which shifts the
     * value by that zone's offset at that instant. For example, 0 with Asia/Kolkata (UTC+05:30)
     * gives 19800000.
     */
    fun convertToMillisUsingZoneId(dateTimeMillis: Long, zoneID: String): Long {
        return Instant.ofEpochMilli(dateTimeMillis)
            .atZone(ZoneId.of(zoneID))
            .toLocalDateTime() // Wall-clock time in that zone
            .toInstant(ZoneOffset.UTC) // Read that wall-clock time as UTC
            .toEpochMilli() // Return the epoch time in milliseconds
    }

    /**
     * Resolves the app colour resources during composition and maps them onto the date picker
     * slots. Several slots share sys_primary_default or sys_content_primary.
     */
    @Composable
    fun getDateColors(): DatePickerColors {
        val bgContainerColor = colorResource(R.color.sys_container_primary)
        val bgPrimaryColor = colorResource(R.color.sys_primary_default)
        val textPrimaryColor = colorResource(R.color.sys_primary_default)
        val headerTextColor = colorResource(R.color.sys_primary_default)
        val titleColor = colorResource(R.color.sys_content_primary)
        val dates = colorResource(R.color.sys_content_primary)
        val textColor = colorResource(R.color.sys_content_primary)
        val outLine = colorResource(R.color.sys_border_1)
        val textOnColor = colorResource(R.color.white)
        val monthSelector = colorResource(R.color.sys_content_primary)
        val monthSelectorFocused = colorResource(R.color.sys_primary_default)
        val weekDaysSelector = colorResource(R.color.sys_primary_default)
        // Default colors of the current color scheme; the slots not named here keep them.
        return DatePickerDefaults.colors(
            containerColor = bgContainerColor,
            weekdayContentColor = textColor,
            navigationContentColor = titleColor,
            yearContentColor = monthSelector,
            currentYearContentColor = weekDaysSelector,
            selectedYearContentColor = textOnColor,
            selectedYearContainerColor = monthSelectorFocused,
            dayContentColor = dates,
            selectedDayContainerColor = bgPrimaryColor,
            todayContentColor = headerTextColor,
            todayDateBorderColor = textPrimaryColor,
            dividerColor = outLine,
        )
    }

}
