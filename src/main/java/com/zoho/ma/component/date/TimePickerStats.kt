/*
 * Carries a time picker's starting hour, minute and 12- or 24-hour mode, defaulting to midnight in
 * 12-hour mode.
 */
package com.zoho.ma.component.date

data class TimePickerStats(
    val initialHour: Int = 0,
    val initialMinute: Int = 0,
    val is24Hour: Boolean = false
)
