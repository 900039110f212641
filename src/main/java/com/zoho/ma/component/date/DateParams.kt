/*
 * Groups the range, single-date and time picker settings, along with two required flags for
 * showing the time and the time zone.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.component.date

data class DateParams(
    val dateRangeParams: DateRangeParams = DateRangeParams(),
    val singleParams: DateSingleParams = DateSingleParams(),
    val timeStats: TimePickerStats = TimePickerStats(),
    val showTime: Boolean,
    val showTimeZone: Boolean,
)
