/*
 * Holds the starting state for a Material 3 single date picker, with the same fields as the range
 * settings but a single selected date.
 */
package com.zoho.ma.component.date

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import kotlin.jvm.functions.Function1

/**
 * The displayed month defaults to the selected date that is given, not to the current time, and
 * zoneSelectableDates is an untyped nullable function that is null by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class DateSingleParams(
    val initialSelectedDateMillis: Long = System.currentTimeMillis(),
    val initialDisplayedMonthMillis: Long? = initialSelectedDateMillis,
    val yearRange: IntRange = DatePickerDefaults.YearRange,
    val initialDisplayMode: DisplayMode = DisplayMode.Picker,
    val selectableDates: SelectableDates = DatePickerDefaults.AllDates,
    val zoneSelectableDates: Function1<Any?, Any?>? = null,
)
