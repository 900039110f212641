package com.zoho.ma.component.date

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import colors.getColorByResourceId
import com.zoho.ma.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import g1.n_2
import n1.q_2
import app.compose.ui.d1_2
import app.compose.ui.h1_2
import app.compose.ui.i1_2
import app.compose.ui.k2_2
import app.compose.ui.l2_2
import app.compose.ui.o0_2
import app.compose.ui.p0_2
import t0.o_2

object DateTimeUtil {

    /**
     * START and END select which end of the date range DateViewModel.setDate writes.
     */
    private const val START = 1
    private const val END = 2

    /**
     * A null timestamp formats epoch 0, so in UTC the default pattern gives "01 Jan 1970". An
     * unknown zone id or a bad pattern throws; neither falls back to a default.
     */
    fun format(
        timeStamp: Long?, formatString : String = "dd MMM yyyy", defaultTimeZone : String? = null
    ): String {
        val dateFormat = DateTimeFormatter.ofPattern(formatString).let {
            // A zone is always attached because formatting an Instant with day or month fields
            // throws when the formatter has no zone.
            if (defaultTimeZone != null) it.withZone(ZoneId.of(defaultTimeZone))
            else it.withZone(ZoneId.systemDefault())
        }.format(Instant.ofEpochMilli((timeStamp ?: 0)))

        return dateFormat
    }

    @Composable
    fun GetTitle(datePickerState: k2_2) {
        // The cast throws ClassCastException unless the picker state is an l2_2.
        h1_2.a_3.b(
            (datePickerState as l2_2).a(),
            b_2.n(
                n_2.b, 32f,
                0.0f,
                0.0f,
                0.0f,
                14,
            ),
        )
    }

    @Composable
    fun GetHeadLine(datePickerState: k2_2) {
        // The same l2_2 cast requirement as GetTitle applies here.
        val state = datePickerState as l2_2
        h1_2.a_3.a(
            state.b(),
            state.a(),
            i1_2(),
            b_2.n(
                b_2.n(
                    n_2.b,
                    32f,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                ),
                0.0f,
                0.0f,
                0.0f,
                8f,
                7,
            ),
        )
    }

    /**
     * Converts a 24-hour time to two-digit 12-hour text with AM or PM. For example, (0, 5) gives
     * "12:05 AM", (12, 30) gives "12:30 PM" and (13, 7) gives "01:07 PM".
     */
    fun getDateString(hourOfDay: Int, minute: Int): String {
        val minute = minute.let {
            if(it.toString().length == 1) "0${it}"
            else "$it"
        }
        var hour = hourOfDay
        val timeSet = if (hourOfDay >= 12) {
            // Noon stays 12 PM, and only hours above 12 drop by 12.
            hour = if (hourOfDay > 12) hourOfDay - 12 else hourOfDay
            "PM"
        } else {
            // Midnight shows as 12 AM rather than 00.
            hour = if (hourOfDay == 0) 12 else hourOfDay
            "AM"
        }

        val hourText = hour.let {
            if(it.toString().length == 1) "0${it}"
            else "$it"
        }

        val timeString = "$hourText:$minute $timeSet"

        return timeString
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
     * ZoneId.of throws for an unknown zone id.
     */
    fun convertToMillisUsingZoneId(dateTimeMillis: Long, zoneID: String): Long {
        val dateTime = Instant.ofEpochMilli(dateTimeMillis)
            .atZone(ZoneId.of(zoneID))
            .toInstant() // Convert back to Instant
            .toEpochMilli() // Return the epoch time in milliseconds
        return dateTime
    }

    @Composable
    fun getDateColors(): d1_2 {
        val bgContainerColor = getColorByResourceId(R.color.sys_container_primary)
        val bgPrimaryColor = getColorByResourceId(R.color.sys_primary_default)
        val textPrimaryColor = getColorByResourceId(R.color.sys_primary_default)
        val headerTextColor = getColorByResourceId(R.color.sys_primary_default)
        val titleColor = getColorByResourceId(R.color.sys_content_primary)
        val dates = getColorByResourceId(R.color.sys_content_primary)
        val textColor = getColorByResourceId(R.color.sys_content_primary)
        val outLine = getColorByResourceId(R.color.sys_border_1)
        val textOnColor = getColorByResourceId(R.color.white)
        val monthSelector = getColorByResourceId(R.color.sys_content_primary)
        val monthSelectorFocused = getColorByResourceId(R.color.sys_primary_default)
        val weekDaysSelector = getColorByResourceId(R.color.sys_primary_default)
        val unspecified = q_2.h

        // Default colors of the current color scheme
        val colorScheme = (currentComposer as o_2).k(p0_2.a) as o0_2
        val defaultColors = h1_2.d(colorScheme)

        // A color of 16L is unspecified and takes the default color instead
        fun orDefault(color: Long, default: Long): Long = if (color != 16L) color else default

        // Each slot takes its resource color unless that color is 16L, in which case the scheme
        // default is used. Argument order must match d1_2's slot order. The last slot always keeps
        // the default.
        return defaultColors.let {
            d1_2(
                orDefault(bgContainerColor, it.a),
                orDefault(unspecified, it.b),
                orDefault(unspecified, it.c),
                orDefault(textColor, it.d),
                orDefault(unspecified, it.e),
                orDefault(titleColor, it.f),
                orDefault(monthSelector, it.g),
                orDefault(unspecified, it.h),
                orDefault(weekDaysSelector, it.i),
                orDefault(textOnColor, it.j),
                orDefault(unspecified, it.k),
                orDefault(monthSelectorFocused, it.l),
                orDefault(unspecified, it.m),
                orDefault(dates, it.n),
                orDefault(unspecified, it.o),
                orDefault(unspecified, it.p),
                orDefault(unspecified, it.q),
                orDefault(bgPrimaryColor, it.r),
                orDefault(unspecified, it.s),
                orDefault(headerTextColor, it.t),
                orDefault(textPrimaryColor, it.u),
                orDefault(unspecified, it.v),
                orDefault(unspecified, it.w),
                orDefault(outLine, it.x),
                it.y
            )
        }



    }

}
