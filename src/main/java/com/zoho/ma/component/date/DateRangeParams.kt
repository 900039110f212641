/*
 * Holds the starting state for a Material 3 date range picker: the selected start and end, the
 * shown month, the year range, the mode and the allowed dates.
 */
package com.zoho.ma.component.date

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

/**
 * Start and end each read the clock when an instance is built, so by default the range opens on
 * today, and the shown month follows the start value passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class DateRangeParams(
    val initialSelectedStartDateMillis: Long = System.currentTimeMillis(),
    val initialSelectedEndDateMillis: Long? = System.currentTimeMillis(),
    val initialDisplayedMonthMillis: Long? = initialSelectedStartDateMillis,
    val yearRange: IntRange = DatePickerDefaults.YearRange,
    val initialDisplayMode: DisplayMode = DisplayMode.Picker,
    val selectableDates: SelectableDates = DatePickerDefaults.AllDates,
)
