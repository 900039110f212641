@file:JvmName("SendScheduleDatesKt")

package com.zoho.ma.component.send

import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel

/**
 * True when the primary CTA may run: always when not [sendEnabled]; otherwise only when [current]
 * has a date and, if [checkDuplicate], differs from [initial] (when there is one).
 */
fun canSendSchedule(
    initial: ScheduleSelection?,
    sendEnabled: Boolean,
    current: ScheduleSelection,
    checkDuplicate: Boolean = true,
): Boolean = !sendEnabled || (current.dateMillis != null && (!checkDuplicate || initial == null || initial != current))

/** Builds the [ScheduleSelection] from this picker's date, time and time zone, plus [sendOptions]. */
fun DateViewModel.currentSelection(sendOptions: Any? = null) = ScheduleSelection(
    dateMillis = singleDate.value,
    hour = time.value.initialHour,
    minute = time.value.initialMinute,
    timeZoneId = timeZone.value?.timezoneLabel,
    sendOptions = sendOptions,
)

/**
 * Picks a new time zone and, only when it actually changes, resets the date/time to the next
 * half-hour in the *new* zone.
 */
fun DateViewModel.selectTimeZone(model: TimeZoneDataModel?) {
    // Labels are compared, not models, so reselecting the same zone (or null again) keeps the
    // user's chosen date and time.
    if (model?.timezoneLabel != timeZone.value?.timezoneLabel) {
        val rounded = SendScheduleDates.nextHalfHour(model?.timezoneLabel)
        setDefaultDate(rounded.first)
        setDefaultTime(rounded.second)
    }
    // Assigned in every case, so a model with an equal label still replaces the stored one.
    timeZone.value = model
}
